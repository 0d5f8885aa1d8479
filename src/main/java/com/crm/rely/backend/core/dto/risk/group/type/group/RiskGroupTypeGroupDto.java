/*
 * Returns the account type rules set for one group code; it is the group-keyed form of
 * RiskGroupTypeLoginDto.
 */
package com.crm.rely.backend.core.dto.risk.group.type.group;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;

import java.util.List;

import lombok.Data;

@Data
public class RiskGroupTypeGroupDto {
    private Long id;

    private String groupCode;

    private List<RiskGroupTypeRuleDto> rules;
}
