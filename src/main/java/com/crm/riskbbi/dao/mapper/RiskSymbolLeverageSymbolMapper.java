/*
 * Declares the count and page queries for symbol leverage symbol group rows; both take the same
 * search entity so counts and pages agree.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageSymbolTable;

import java.util.List;

/**
 * 风控品种杠杆品种组-分页查询
 */
public interface RiskSymbolLeverageSymbolMapper {

    Integer countList(RiskSymbolLeverageSymbolSearchEntity entity);

    List<RiskSymbolLeverageSymbolTable> pageList(RiskSymbolLeverageSymbolSearchEntity entity);
}
