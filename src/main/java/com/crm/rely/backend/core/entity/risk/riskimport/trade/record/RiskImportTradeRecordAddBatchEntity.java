/*
 * Adds several trade records under one import, named by importTradeId, in a single request.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade.record;

import java.util.List;

import lombok.Data;

/**
 * 风控导入交易记录批量添加
 */
@Data
public class RiskImportTradeRecordAddBatchEntity {
    private Long importTradeId;

    private List<RiskImportTradeRecordAddEntity> data;
}
