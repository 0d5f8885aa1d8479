/*
 * Declares the count and page queries for symbol trading time rows; both take the same search
 * entity so the count and the page agree.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTraderDateTable;

import java.util.List;

/**
 * 风控品种交易时间-分页查询
 */
public interface RiskSymbolTraderDateMapper {

    Integer countList(RiskSymbolTraderDateSearchEntity entity);

    List<RiskSymbolTraderDateTable> pageList(RiskSymbolTraderDateSearchEntity entity);
}
