/*
 * Paged filter by symbol and server; equality ignores the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.symbol.quote.date;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种报价时间分页查询
 */
@Data
public class RiskSymbolQuoteDateSearchEntity extends PageEntity {
    private String symbol;

    private String server;
}
