/*
 * Carries the ids of import headers to remove.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade;

import java.util.List;

import lombok.Data;

/**
 * 风控导入交易删除
 */
@Data
public class RiskImportTradeDeleteEntity {
    private List<Long> ids;
}
