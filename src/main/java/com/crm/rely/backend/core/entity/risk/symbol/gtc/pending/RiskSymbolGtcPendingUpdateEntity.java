/*
 * Edits one GTC pending row by id, so it holds a single symbol rather than a list.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending;

import java.util.Date;

import lombok.Data;

/**
 * 修改风控品种GTC挂单
 */
@Data
public class RiskSymbolGtcPendingUpdateEntity {
    private Long id;

    private String symbol;

    private Integer gtcPending;

    private Date startTime;
}
