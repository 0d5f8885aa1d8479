/*
 * Paged search of BBI rules by name and valid flag; equals and hashCode also compare the inherited
 * page fields.
 */
package com.crm.rely.backend.core.entity.risk.bbi;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RiskBbiSearchPageEntity extends PageEntity {
    private String name;

    private Integer valid;
}
