/*
 * JPA entity for table risk_import_trade_record, where each row is one imported trade for a login.
 * Besides the trade's order, symbol, volume, price and profit, it records the platform, source,
 * import time, serial and status.
 */
package com.crm.rely.backend.core.pojo.table;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控导入交易记录
 */
@Data
@Entity
@Table(name = "risk_import_trade_record")
public class RiskImportTradeRecordTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long importTradeId;

    private Long login;

    private Long order;

    private String symbol;

    private BigDecimal volume;

    /**
     * Only price fixes precision and scale here: 20 digits in all, with at most five after the
     * decimal point.
     */
    @Column(precision = 20, scale = 5)
    private BigDecimal price;

    private BigDecimal profit;

    private String platform;

    private Date importTime;

    private String source;

    private String serial;

    private Integer status;
}
