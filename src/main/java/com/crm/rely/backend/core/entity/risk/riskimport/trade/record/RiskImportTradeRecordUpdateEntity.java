/*
 * Edits one trade record by id, repeating every field of the add entity except the owning import
 * id.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade.record;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 风控导入交易记录修改
 */
@Data
public class RiskImportTradeRecordUpdateEntity {
    private Long id;

    private Long login;

    private Long order;

    private String symbol;

    private BigDecimal volume;

    private BigDecimal price;

    private BigDecimal profit;
}
