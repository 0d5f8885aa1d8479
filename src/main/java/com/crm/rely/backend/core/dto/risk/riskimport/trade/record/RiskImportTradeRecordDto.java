/*
 * Returns one imported trade row, linked to its batch by importTradeId. Beside login, order,
 * symbol, volume, price and profit, it carries platform, importTime and source, plus a serial and
 * a status.
 */
package com.crm.rely.backend.core.dto.risk.riskimport.trade.record;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 风控导入交易记录
 */
@Data
public class RiskImportTradeRecordDto {
    private Long id;

    private Long importTradeId;

    private Long login;

    private Long order;

    private String symbol;

    private BigDecimal volume;

    private BigDecimal price;

    private BigDecimal profit;

    private String platform;

    private Date importTime;

    private String source;

    private String serial;

    private Integer status;
}
