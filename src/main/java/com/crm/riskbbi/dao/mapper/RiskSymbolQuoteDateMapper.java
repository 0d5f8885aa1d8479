/*
 * Declares the count and page queries for symbol quote time rows; both take the same search entity
 * so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolQuoteDateTable;

import java.util.List;

/**
 * 风控品种报价时间-分页查询
 */
public interface RiskSymbolQuoteDateMapper {

    Integer countList(RiskSymbolQuoteDateSearchEntity entity);

    List<RiskSymbolQuoteDateTable> pageList(RiskSymbolQuoteDateSearchEntity entity);
}
