/*
 * Contract for the symbol-level records of the leverage grouping. Add, update and delete each take
 * their own entity type. The paged search returns results in ResultWithPagerDto, and the single
 * lookup takes its id wrapped in a SingleLongEntity. All methods declare ServiceException, so
 * callers must handle or rethrow it.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 分组RiskSymbolLeverageSymbolService
 *
 */
public interface RiskSymbolLeverageSymbolService {


    /**
     * 创建分组RiskSymbolLeverageSymbol
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolLeverageSymbolAddEntity addEntity) throws ServiceException;

    /**
     * 更新分组RiskSymbolLeverageSymbol
     *
     * @param updateEntity table update entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolLeverageSymbolUpdateEntity updateEntity) throws ServiceException;

    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolLeverageSymbolDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolLeverageSymbol列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolLeverageSymbolDto>
     */
    ResultWithPagerDto<RiskSymbolLeverageSymbolDto> searchPageList(RiskSymbolLeverageSymbolSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolLeverageSymbol
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolLeverageSymbolDto
     */
    RiskSymbolLeverageSymbolDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;

    /**
     * Returns the records as a plain list. It takes no search entity or pager, unlike
     * searchPageList, so the caller can neither filter nor page the result.
     */
    List<RiskSymbolLeverageSymbolDto> getList() throws ServiceException;
}
