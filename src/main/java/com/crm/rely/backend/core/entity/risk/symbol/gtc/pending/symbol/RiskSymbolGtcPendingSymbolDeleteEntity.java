/*
 * Carries the ids of GTC pending symbol groups to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol;

import java.util.List;

import lombok.Data;

/**
 * 删除风控品种GTC挂单品种组
 */
@Data
public class RiskSymbolGtcPendingSymbolDeleteEntity {
    private List<Long> ids;
}
