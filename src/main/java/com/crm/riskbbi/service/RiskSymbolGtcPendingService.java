package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.RiskSymbolGtcPendingDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 挂单分组RiskSymbolGtcPendingService
 *
 */
public interface RiskSymbolGtcPendingService {


    /**
     * 创建分组RiskSymbolGtcPending
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolGtcPendingAddEntity addEntity) throws ServiceException;

    /**
     * 修改分组Update
     *
     * @param updateEntity table update entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolGtcPendingUpdateEntity updateEntity) throws ServiceException;

    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolGtcPendingDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolGtcPending列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolGtcPendingDto>
     */
    ResultWithPagerDto<RiskSymbolGtcPendingDto> searchPageList(RiskSymbolGtcPendingSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolGtcPending
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolGtcPendingDto
     */
    RiskSymbolGtcPendingDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;
}
