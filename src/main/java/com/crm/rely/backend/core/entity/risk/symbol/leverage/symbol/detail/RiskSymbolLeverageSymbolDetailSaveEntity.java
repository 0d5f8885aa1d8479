/*
 * Same fields as the leverage rule entity, but used as an entry inside a named group.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.detail;

import lombok.Data;

/**
 * 风控品种杠杆品种组详情
 */
@Data
public class RiskSymbolLeverageSymbolDetailSaveEntity {
    private String symbol;

    private Integer riskLeverage;

    private Integer normalLeverage;
}
