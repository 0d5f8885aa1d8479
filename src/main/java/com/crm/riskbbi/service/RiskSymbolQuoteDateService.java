package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.RiskSymbolQuoteDateDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 分组RiskSymbolQuoteDateService
 *
 */
public interface RiskSymbolQuoteDateService {


    /**
     * 创建分组RiskSymbolQuoteDate
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolQuoteDateAddEntity addEntity) throws ServiceException;

    /**
     * 修改分组Update
     *
     * @param updateEntity table update entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolQuoteDateUpdateEntity updateEntity) throws ServiceException;

    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolQuoteDateDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolQuoteDate列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolQuoteDateDto>
     */
    ResultWithPagerDto<RiskSymbolQuoteDateDto> searchPageList(RiskSymbolQuoteDateSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolQuoteDate
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolQuoteDateDto
     */
    RiskSymbolQuoteDateDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;
}
