/*
 * Returns one rule row of a group leverage entry, giving the symbol group symbolId a risk and a
 * normal leverage.
 */
package com.crm.rely.backend.core.dto.risk.group.leverage.rule;

import lombok.Data;

/**
 * 分组杠杆规则: 品种组的杠杆
 */
@Data
public class RiskGroupLeverageRuleDto {
    private Long id;

    private Long groupLeverageId;

    private Long symbolId;

    private Integer riskLeverage;

    private Integer normalLeverage;
}
