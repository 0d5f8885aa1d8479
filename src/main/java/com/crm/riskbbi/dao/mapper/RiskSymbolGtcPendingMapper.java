/*
 * Declares the count and page queries for symbol GTC pending rows; both take the same search
 * entity so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingTable;

import java.util.List;

/**
 * 风控品种GTC挂单-分页查询
 */
public interface RiskSymbolGtcPendingMapper {

    Integer countList(RiskSymbolGtcPendingSearchEntity entity);

    List<RiskSymbolGtcPendingTable> pageList(RiskSymbolGtcPendingSearchEntity entity);
}
