/*
 * Returns one symbol of a GTC pending symbol group with its symbolId and gtcPending value.
 */
package com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.detail;

import lombok.Data;

/**
 * 风控品种GTC挂单品种组详情
 */
@Data
public class RiskSymbolGtcPendingSymbolDetailDto {
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer gtcPending;
}
