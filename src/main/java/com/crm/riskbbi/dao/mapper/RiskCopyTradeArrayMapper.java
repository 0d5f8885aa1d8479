/*
 * Declares the count and page queries for copy trade array rows, both driven by one search entity.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArraySearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayTable;

import java.util.List;

public interface RiskCopyTradeArrayMapper {
    Integer countList(RiskCopyTradeArraySearchPageEntity entity);

    List<RiskCopyTradeArrayTable> pageList(RiskCopyTradeArraySearchPageEntity entity);
}
