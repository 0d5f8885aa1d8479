/*
 * Carries the ids of scheduled GTC pending entries to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled;

import java.util.List;

import lombok.Data;

/**
 * 删除风控品种GTC挂单定时
 */
@Data
public class RiskSymbolGtcPendingScheduledDeleteEntity {
    private List<Long> ids;
}
