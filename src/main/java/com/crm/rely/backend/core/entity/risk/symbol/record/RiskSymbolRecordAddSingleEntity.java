/*
 * Adds symbolId to the inherited symbol; equality compares only symbolId.
 */
package com.crm.rely.backend.core.entity.risk.symbol.record;

import lombok.Data;

/**
 * 风控用品种记录单条添加
 */
@Data
public class RiskSymbolRecordAddSingleEntity extends RiskSymbolRecordAddEntity {
    private Long symbolId;
}
