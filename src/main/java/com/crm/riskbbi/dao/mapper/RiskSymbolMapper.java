/*
 * Declares the count and page queries for symbol setting rows, both driven by one search entity.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTable;

import java.util.List;

/**
 * 风控用品种设置-分页查询
 */
public interface RiskSymbolMapper {

    Integer countList(RiskSymbolSearchPageEntity entity);

    List<RiskSymbolTable> pageList(RiskSymbolSearchPageEntity entity);
}
