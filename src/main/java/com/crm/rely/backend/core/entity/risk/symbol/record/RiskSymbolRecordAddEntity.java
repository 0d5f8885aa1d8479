/*
 * One symbol record, reused by the header add, batch add and single add.
 */
package com.crm.rely.backend.core.entity.risk.symbol.record;

import lombok.Data;

/**
 * 风控用品种记录添加
 */
@Data
public class RiskSymbolRecordAddEntity {
    private String symbol;
}
