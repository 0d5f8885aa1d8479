/*
 * Edits one symbol record's symbol by id; symbolId is not carried.
 */
package com.crm.rely.backend.core.entity.risk.symbol.record;

import lombok.Data;

/**
 * 风控用品种记录修改
 */
@Data
public class RiskSymbolRecordUpdateEntity {
    private Long id;

    private String symbol;
}
