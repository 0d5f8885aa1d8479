/*
 * Returns one symbol of a leverage symbol group together with its symbolId.
 */
package com.crm.rely.backend.core.dto.risk.group.leverage.symbol.detail;

import lombok.Data;

/**
 * 杠杆品种组明细
 */
@Data
public class RiskGroupLeverageSymbolDetailDto {
    private Long id;

    private Long symbolId;

    private String symbol;
}
