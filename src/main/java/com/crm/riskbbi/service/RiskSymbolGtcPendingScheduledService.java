package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledSearchEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 挂单分组RiskSymbolGtcPendingScheduledService
 * 没有update，只有add或者delete
 *
 */
public interface RiskSymbolGtcPendingScheduledService {


    /**
     * 创建分组RiskSymbolGtcPendingScheduled
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolGtcPendingScheduledAddEntity addEntity) throws ServiceException;


    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolGtcPendingScheduledDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolGtcPendingScheduled列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolGtcPendingScheduledDto>
     */
    ResultWithPagerDto<RiskSymbolGtcPendingScheduledDto> searchPageList(RiskSymbolGtcPendingScheduledSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolGtcPendingScheduled
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolGtcPendingScheduledDto
     */
    RiskSymbolGtcPendingScheduledDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;
}
