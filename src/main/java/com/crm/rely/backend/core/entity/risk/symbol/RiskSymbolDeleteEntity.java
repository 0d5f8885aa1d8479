/*
 * Carries the ids of symbol-setting headers to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol;

import java.util.List;

import lombok.Data;

/**
 * 风控用品种设置删除
 */
@Data
public class RiskSymbolDeleteEntity {
    private List<Long> ids;
}
