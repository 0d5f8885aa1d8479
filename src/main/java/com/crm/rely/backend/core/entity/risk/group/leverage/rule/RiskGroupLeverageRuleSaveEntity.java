/*
 * Gives one symbol group, by symbolId, a risk leverage and a normal leverage.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.rule;

import lombok.Data;

/**
 * 分组杠杆规则: 品种组(RiskGroupLeverageSymbol)的杠杆
 */
@Data
public class RiskGroupLeverageRuleSaveEntity {
    private Long symbolId;

    private Integer riskLeverage;

    private Integer normalLeverage;
}
