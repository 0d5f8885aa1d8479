/*
 * Declares the count and page queries for imported trade record rows; both take the same search
 * entity so the count and the page describe the same rows.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeRecordTable;

import java.util.List;

/**
 * 风控导入交易记录-分页查询
 */
public interface RiskImportTradeRecordMapper {

    Integer countList(RiskImportTradeRecordSearchPageEntity entity);

    List<RiskImportTradeRecordTable> pageList(RiskImportTradeRecordSearchPageEntity entity);
}
