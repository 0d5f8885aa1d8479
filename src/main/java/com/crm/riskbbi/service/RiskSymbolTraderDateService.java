package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.trader.data.RiskSymbolTraderDateDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 分组RiskSymbolTraderDateService
 *
 */
public interface RiskSymbolTraderDateService {


    /**
     * 创建分组RiskSymbolTraderDate
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolTraderDateAddEntity addEntity) throws ServiceException;

    /**
     * 修改分组Update
     *
     * @param updateEntity table update entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolTraderDateUpdateEntity updateEntity) throws ServiceException;

    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolTraderDateDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolTraderDate列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolTraderDateDto>
     */
    ResultWithPagerDto<RiskSymbolTraderDateDto> searchPageList(RiskSymbolTraderDateSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolTraderDate
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolTraderDateDto
     */
    RiskSymbolTraderDateDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;
}
