/*
 * One entry of the symbols list in the group update request, holding a single symbol string.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.symbol.detail;

import lombok.Data;

@Data
public class RiskGroupLeverageSymbolDetailSaveEntity {
    private String symbol;
}
