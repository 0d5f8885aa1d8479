/*
 * Carries the ids of symbol records to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.record;

import java.util.List;

import lombok.Data;

/**
 * 风控用品种记录删除
 */
@Data
public class RiskSymbolRecordDeleteEntity {
    private List<Long> ids;
}
