/*
 * Edits a quote-time setup by id with a new symbol, server and detail list; the adder fields from
 * the add request are absent.
 */
package com.crm.rely.backend.core.entity.risk.symbol.quote.date;

import com.crm.rely.backend.core.entity.risk.symbol.quote.date.detail.RiskSymbolQuoteDateDetailEntity;

import java.util.List;

import lombok.Data;

/**
 * 风控品种报价时间修改
 */
@Data
public class RiskSymbolQuoteDateUpdateEntity {
    private Long id;

    private String symbol;

    private String server;

    private List<RiskSymbolQuoteDateDetailEntity> details;
}
