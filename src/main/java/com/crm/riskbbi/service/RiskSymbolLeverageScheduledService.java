package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 杠杆分组RiskSymbolLeverageScheduledService
 *
 */
public interface RiskSymbolLeverageScheduledService {


    /**
     * 创建分组RiskSymbolLeverageScheduled
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolLeverageScheduledAddEntity addEntity) throws ServiceException;


    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolLeverageScheduledDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolLeverageScheduled列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolLeverageScheduledDto>
     */
    ResultWithPagerDto<RiskSymbolLeverageScheduledDto> searchPageList(RiskSymbolLeverageScheduledSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolLeverageScheduled
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolLeverageScheduledDto
     */
    RiskSymbolLeverageScheduledDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;

    /**
     * 修改分组Update
     *
     * @param updateEntity updateEntity
     * @throws ServiceException ex
     */
    void update(RiskSymbolLeverageScheduledUpdateEntity updateEntity) throws ServiceException;
}
