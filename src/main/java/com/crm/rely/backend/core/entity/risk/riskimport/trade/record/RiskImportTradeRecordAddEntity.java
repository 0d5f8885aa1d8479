/*
 * One imported trade row with login, order number, symbol and BigDecimal volume, price and profit;
 * the header, batch and single adds all reuse it.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade.record;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 风控导入交易记录添加
 */
@Data
public class RiskImportTradeRecordAddEntity {
    private Long login;

    private Long order;

    private String symbol;

    private BigDecimal volume;

    private BigDecimal price;

    private BigDecimal profit;
}
