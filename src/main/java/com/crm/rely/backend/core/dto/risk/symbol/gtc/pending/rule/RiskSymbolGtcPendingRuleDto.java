/*
 * Pairs a symbol name with a gtcPending value, as used in the rules of
 * RiskSymbolGtcPendingScheduledDto.
 */
package com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.rule;

import lombok.Data;

/**
 * 品种GTC挂单规则
 */
@Data
public class RiskSymbolGtcPendingRuleDto {
    private String symbol;

    private Integer gtcPending;
}
