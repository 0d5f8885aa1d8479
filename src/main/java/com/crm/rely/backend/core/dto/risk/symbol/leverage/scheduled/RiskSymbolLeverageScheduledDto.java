/*
 * Returns one weekly symbol leverage schedule for a platform. It holds start and end weekday and
 * time, the per-symbol leverage rules, and lastTime.
 */
package com.crm.rely.backend.core.dto.risk.symbol.leverage.scheduled;

import com.crm.rely.backend.core.dto.risk.symbol.leverage.rule.RiskSymbolLeverageRuleDto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控品种杠杆定时
 */
@Data
public class RiskSymbolLeverageScheduledDto {
    private Long id;

    private Integer startWeekday;

    private Integer endWeekday;

    private Date startTime;

    private Date endTime;

    private String platform;

    private List<RiskSymbolLeverageRuleDto> rules;

    private Date lastTime;
}
