/*
 * Declares the count and page queries for close trade login rows; both take the same search entity
 * so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCloseTradeLoginTable;

import java.util.List;

public interface RiskCloseTradeLoginMapper {
    Integer countList(RiskCloseTradeLoginSearchPageEntity entity);

    List<RiskCloseTradeLoginTable> pageList(RiskCloseTradeLoginSearchPageEntity entity);
}
