/*
 * Adds several symbol records under one symbolId in a single request.
 */
package com.crm.rely.backend.core.entity.risk.symbol.record;

import java.util.List;

import lombok.Data;

/**
 * 风控用品种记录批量添加
 */
@Data
public class RiskSymbolRecordAddBatchEntity {
    private Long symbolId;

    private List<RiskSymbolRecordAddEntity> data;
}
