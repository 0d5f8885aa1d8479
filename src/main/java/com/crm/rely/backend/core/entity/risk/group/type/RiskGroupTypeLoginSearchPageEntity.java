/*
 * Paged search filtered by login; equals and hashCode also compare the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.group.type;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RiskGroupTypeLoginSearchPageEntity extends PageEntity {
    private Long login;
}
