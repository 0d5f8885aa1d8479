/*
 * Changes the group type entry with the given id, carrying its new group code and rule list.
 */
package com.crm.rely.backend.core.entity.risk.group.type.group;

import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;

import java.util.List;

import lombok.Data;

@Data
public class RiskGroupTypeGroupUpdateEntity {
    private Long id;

    private String groupCode;

    private List<RiskGroupTypeRuleSaveEntity> rules;
}
