/*
 * Carries the ids of symbol leverage rows to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage;

import java.util.List;

import lombok.Data;

/**
 * 删除风控品种杠杆
 */
@Data
public class RiskSymbolLeverageDeleteEntity {
    private List<Long> ids;
}
