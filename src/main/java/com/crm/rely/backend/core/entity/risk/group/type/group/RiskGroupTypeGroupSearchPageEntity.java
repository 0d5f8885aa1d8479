/*
 * Paged search filtered by group code; equals and hashCode include the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.group.type.group;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RiskGroupTypeGroupSearchPageEntity extends PageEntity {
    private String groupCode;
}
