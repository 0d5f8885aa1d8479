/*
 * Declares the count and page queries for scheduled symbol leverage rows; both take the same
 * search entity so the count and the page describe the same rows.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageScheduledTable;

import java.util.List;

/**
 * 风控品种杠杆定时-分页查询
 */
public interface RiskSymbolLeverageScheduledMapper {

    Integer countList(RiskSymbolLeverageScheduledSearchEntity entity);

    List<RiskSymbolLeverageScheduledTable> pageList(RiskSymbolLeverageScheduledSearchEntity entity);
}
