/*
 * Declares the count and page queries for close trade group rows; both take the same search entity
 * so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCloseTradeGroupTable;

import java.util.List;

public interface RiskCloseTradeGroupMapper {
    Integer countList(RiskCloseTradeGroupSearchPageEntity entity);

    List<RiskCloseTradeGroupTable> pageList(RiskCloseTradeGroupSearchPageEntity entity);
}
