/*
 * Paged filter by symbol and server; equals and hashCode ignore the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.symbol.trader.date;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种交易时间分页查询
 */
@Data
public class RiskSymbolTraderDateSearchEntity extends PageEntity {
    private String symbol;

    private String server;
}
