/*
 * Single rule element shared by the login and group type add and update requests.
 */
package com.crm.rely.backend.core.entity.risk.group.type.rule;

import lombok.Data;

/**
 * 账户类型规则
 */
@Data
public class RiskGroupTypeRuleSaveEntity {
    private Integer type;
}
