/*
 * Declares the count and page queries for copy trade rows, both driven by one search entity.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeTable;

import java.util.List;

public interface RiskCopyTradeMapper {
    Integer countList(RiskCopyTradeSearchPageEntity entity);

    List<RiskCopyTradeTable> pageList(RiskCopyTradeSearchPageEntity entity);
}
