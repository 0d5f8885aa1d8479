/*
 * Edits a symbol group by id, carrying the new name and the group's detail list in the same shape
 * as the add request.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailSaveEntity;

import java.util.List;

import lombok.Data;

/**
 * 修改风控品种GTC挂单品种组
 */
@Data
public class RiskSymbolGtcPendingSymbolUpdateEntity {
    private Long id;

    private String name;

    private List<RiskSymbolGtcPendingSymbolDetailSaveEntity> symbols;
}
