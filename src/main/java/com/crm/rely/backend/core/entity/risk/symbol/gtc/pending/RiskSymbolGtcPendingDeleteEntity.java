/*
 * Carries the ids of GTC pending rows to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending;

import java.util.List;

import lombok.Data;

/**
 * 删除风控品种GTC挂单
 */
@Data
public class RiskSymbolGtcPendingDeleteEntity {
    private List<Long> ids;
}
