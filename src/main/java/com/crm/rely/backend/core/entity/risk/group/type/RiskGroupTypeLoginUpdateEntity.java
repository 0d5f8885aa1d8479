/*
 * Changes the login type entry with the given id, carrying the new login and rule list.
 */
package com.crm.rely.backend.core.entity.risk.group.type;

import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;

import java.util.List;

import lombok.Data;

@Data
public class RiskGroupTypeLoginUpdateEntity {
    private Long id;

    private Long login;

    private List<RiskGroupTypeRuleSaveEntity> rules;
}
