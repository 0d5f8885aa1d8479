/*
 * Has the same fields as the scheduled add plus the id of the entry to edit; unlike the plain
 * leverage update, it keeps the full rule list.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled;

import com.crm.rely.backend.core.entity.risk.symbol.leverage.rule.RiskSymbolLeverageRuleSaveEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 修改风控品种杠杆定时
 */
@Data
public class RiskSymbolLeverageScheduledUpdateEntity {
    private Long id;

    private Integer startWeekday;

    private Integer endWeekday;

    private Date startTime;

    private Date endTime;

    private String platform;

    private List<RiskSymbolLeverageRuleSaveEntity> rules;
}
