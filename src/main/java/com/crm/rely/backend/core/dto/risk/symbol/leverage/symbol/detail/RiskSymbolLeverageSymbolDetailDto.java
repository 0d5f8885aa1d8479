/*
 * Returns one symbol of a leverage symbol group with its symbolId, risk leverage and normal
 * leverage.
 */
package com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.detail;

import lombok.Data;

/**
 * 风控品种杠杆品种组详情
 */
@Data
public class RiskSymbolLeverageSymbolDetailDto {
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer riskLeverage;

    private Integer normalLeverage;
}
