/*
 * Carries the ids of scheduled leverage entries to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled;

import java.util.List;

import lombok.Data;

/**
 * 删除风控品种杠杆定时
 */
@Data
public class RiskSymbolLeverageScheduledDeleteEntity {
    private List<Long> ids;
}
