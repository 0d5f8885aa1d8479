/*
 * Paged search of leverage symbol groups by name; equals and hashCode include page fields.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.symbol;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RiskGroupLeverageSymbolSearchEntity extends PageEntity {
    private String name;
}
