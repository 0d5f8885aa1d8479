/*
 * Carries the ids of trade record rows to delete.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade.record;

import java.util.List;

import lombok.Data;

/**
 * 风控导入交易记录删除
 */
@Data
public class RiskImportTradeRecordDeleteEntity {
    private List<Long> ids;
}
