/*
 * A symbol with two leverage values, reused by the leverage add request and the scheduled add and
 * update requests.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.rule;

import lombok.Data;

/**
 * 品种杠杆规则
 */
@Data
public class RiskSymbolLeverageRuleSaveEntity {
    private String symbol;

    private Integer riskLeverage;

    private Integer normalLeverage;
}
