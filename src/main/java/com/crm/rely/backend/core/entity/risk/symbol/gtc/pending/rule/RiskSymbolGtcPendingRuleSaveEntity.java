/*
 * A symbol and gtcPending pair, reused by the GTC pending add request and the scheduled add
 * request.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.rule;

import lombok.Data;

/**
 * 品种GTC挂单规则
 */
@Data
public class RiskSymbolGtcPendingRuleSaveEntity {
    private String symbol;

    private Integer gtcPending;
}
