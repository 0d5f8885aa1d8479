/*
 * Declares the count and page queries for symbol GTC pending symbol group rows; both take the same
 * search entity so counts and pages agree.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingSymbolTable;

import java.util.List;

/**
 * 风控品种GTC挂单品种组-分页查询
 */
public interface RiskSymbolGtcPendingSymbolMapper {

    Integer countList(RiskSymbolGtcPendingSymbolSearchEntity entity);

    List<RiskSymbolGtcPendingSymbolTable> pageList(RiskSymbolGtcPendingSymbolSearchEntity entity);
}
