/*
 * Edits a trading-time setup by id with a new symbol, server and both detail lists; the adder,
 * address and add time are not sent.
 */
package com.crm.rely.backend.core.entity.risk.symbol.trader.date;

import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDateDetailEntity;

import java.util.List;

import lombok.Data;

/**
 * 风控品种交易时间修改
 */
@Data
public class RiskSymbolTraderDateUpdateEntity {
    private Long id;

    private String symbol;

    private String server;

    private List<RiskSymbolDateDetailEntity> traderDetails;

    private List<RiskSymbolDateDetailEntity> quoteDetails;
}
