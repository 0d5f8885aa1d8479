/*
 * Contract for the symbol-level records of the GTC pending grouping. Add, update and delete each
 * take their own entity type rather than raw ids. The paged search wraps its results in
 * ResultWithPagerDto, and the single lookup takes its id inside a SingleLongEntity. All methods
 * here declare ServiceException, so every caller must catch it or pass it on.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

/**
 * 分组RiskSymbolGtcPendingSymbolService
 *
 */
public interface RiskSymbolGtcPendingSymbolService {


    /**
     * 创建分组RiskSymbolGtcPendingSymbol
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolGtcPendingSymbolAddEntity addEntity) throws ServiceException;

    /**
     * 更新分组RiskSymbolGtcPendingSymbol
     *
     * @param updateEntity table update entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolGtcPendingSymbolUpdateEntity updateEntity) throws ServiceException;

    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolGtcPendingSymbolDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolGtcPendingSymbol列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolGtcPendingSymbolDto>
     */
    ResultWithPagerDto<RiskSymbolGtcPendingSymbolDto> searchPageList(RiskSymbolGtcPendingSymbolSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolGtcPendingSymbol
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolGtcPendingSymbolDto
     */
    RiskSymbolGtcPendingSymbolDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;

    /**
     * Returns the records as a plain list. Unlike searchPageList it takes no search entity and no
     * pager, so the caller cannot filter or page the result; any selection is left to the
     * implementation.
     */
    List<RiskSymbolGtcPendingSymbolDto> getList() throws ServiceException;
}
