/*
 * One symbol and gtcPending pair inside a GTC pending symbol group.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.detail;

import lombok.Data;

/**
 * 风控品种GTC挂单品种组详情
 */
@Data
public class RiskSymbolGtcPendingSymbolDetailSaveEntity {
    private String symbol;

    private Integer gtcPending;
}
