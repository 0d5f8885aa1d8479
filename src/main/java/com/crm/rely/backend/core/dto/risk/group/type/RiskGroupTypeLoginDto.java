/*
 * Returns the account type rules set for one login, as a list of type rule rows.
 */
package com.crm.rely.backend.core.dto.risk.group.type;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;

import java.util.List;

import lombok.Data;

@Data
public class RiskGroupTypeLoginDto {
    private Long id;

    private Long login;

    private List<RiskGroupTypeRuleDto> rules;
}
