/*
 * Returns one account type rule as an id and an integer type code.
 */
package com.crm.rely.backend.core.dto.risk.group.type.rule;

import lombok.Data;

/**
 * 账户类型规则
 */
@Data
public class RiskGroupTypeRuleDto {
    private Long id;

    private Integer type;
}
