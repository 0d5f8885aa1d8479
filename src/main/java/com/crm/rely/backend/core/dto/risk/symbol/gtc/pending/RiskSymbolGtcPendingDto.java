/*
 * Returns one GTC pending change for a symbol: its serial, the gtcPending value, gtcPendingStatus
 * and startTime.
 */
package com.crm.rely.backend.core.dto.risk.symbol.gtc.pending;

import java.util.Date;

import lombok.Data;

/**
 * 风控品种GTC挂单
 */
@Data
public class RiskSymbolGtcPendingDto {
    private Long id;

    private String serial;

    private String symbol;

    private Integer gtcPending;

    private Integer gtcPendingStatus;

    private Date startTime;
}
