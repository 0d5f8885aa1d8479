/*
 * Declares the count and page queries for imported trade rows; both take the same search entity so
 * counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeTable;

import java.util.List;

/**
 * 风控导入交易-分页查询
 */
public interface RiskImportTradeMapper {

    Integer countList(RiskImportTradeSearchPageEntity entity);

    List<RiskImportTradeTable> pageList(RiskImportTradeSearchPageEntity entity);
}
