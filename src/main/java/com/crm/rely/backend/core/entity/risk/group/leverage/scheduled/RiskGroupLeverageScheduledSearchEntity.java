/*
 * Paged search of group leverage schedules by platform; equals and hashCode include page fields.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.scheduled;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RiskGroupLeverageScheduledSearchEntity extends PageEntity {
    private String platform;
}
