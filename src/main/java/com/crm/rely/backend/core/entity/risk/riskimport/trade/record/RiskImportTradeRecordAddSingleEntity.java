/*
 * Inherits the record fields and adds importTradeId; equals and hashCode compare only
 * importTradeId.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade.record;

import lombok.Data;

/**
 * 风控导入交易记录单条添加
 */
@Data
public class RiskImportTradeRecordAddSingleEntity extends RiskImportTradeRecordAddEntity {
    private Long importTradeId;
}
