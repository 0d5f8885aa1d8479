/*
 * Declares the count and page queries for scheduled symbol GTC pending rows; both take the same
 * search entity so the count and the page describe the same rows.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingScheduledTable;

import java.util.List;

/**
 * 风控品种GTC挂单定时-分页查询
 */
public interface RiskSymbolGtcPendingScheduledMapper {

    Integer countList(RiskSymbolGtcPendingScheduledSearchEntity entity);

    List<RiskSymbolGtcPendingScheduledTable> pageList(RiskSymbolGtcPendingScheduledSearchEntity entity);
}
