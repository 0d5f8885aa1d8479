/*
 * Returns one weekly GTC pending schedule: a weekday and a time, the per-symbol gtcPending rules,
 * and lastTime.
 */
package com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.scheduled;

import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.rule.RiskSymbolGtcPendingRuleDto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控品种GTC挂单定时
 */
@Data
public class RiskSymbolGtcPendingScheduledDto {
    private Long id;

    private Integer weekday;

    private Date time;

    private List<RiskSymbolGtcPendingRuleDto> rules;

    private Date lastTime;
}
