/*
 * Groups symbol rules under one weekday and time, reusing the same rule type as the immediate GTC
 * pending add.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.rule.RiskSymbolGtcPendingRuleSaveEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 添加风控品种GTC挂单定时
 */
@Data
public class RiskSymbolGtcPendingScheduledAddEntity {
    private Integer weekday;

    private Date time;

    private List<RiskSymbolGtcPendingRuleSaveEntity> rules;
}
