/*
 * Creates a named symbol group whose detail entries each pair a symbol with its own gtcPending
 * value.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailSaveEntity;

import java.util.List;

import lombok.Data;

/**
 * 添加风控品种GTC挂单品种组
 */
@Data
public class RiskSymbolGtcPendingSymbolAddEntity {
    private String name;

    private List<RiskSymbolGtcPendingSymbolDetailSaveEntity> symbols;
}
