/*
 * Declares the count and page queries for symbol leverage rows; both take the same search entity
 * so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageTable;

import java.util.List;

/**
 * 风控品种杠杆-分页查询
 */
public interface RiskSymbolLeverageMapper {

    Integer countList(RiskSymbolLeverageSearchEntity entity);

    List<RiskSymbolLeverageTable> pageList(RiskSymbolLeverageSearchEntity entity);
}
