/*
 * Carries the ids of leverage symbol groups to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol;

import java.util.List;

import lombok.Data;

/**
 * 删除风控品种杠杆品种组
 */
@Data
public class RiskSymbolLeverageSymbolDeleteEntity {
    private List<Long> ids;
}
