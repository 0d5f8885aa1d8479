/*
 * Declares the count and page queries for symbol operation record rows; both take the same search
 * entity so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolRecordTable;

import java.util.List;

/**
 * 风控用品种操作记录-分页查询
 */
public interface RiskSymbolRecordMapper {

    Integer countList(RiskSymbolRecordSearchPageEntity entity);

    List<RiskSymbolRecordTable> pageList(RiskSymbolRecordSearchPageEntity entity);
}
