/*
 * Carries the ids of trading-time setups to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.trader.date;

import java.util.List;

import lombok.Data;

/**
 * 风控品种交易时间删除
 */
@Data
public class RiskSymbolTraderDateDeleteEntity {
    private List<Long> ids;
}
