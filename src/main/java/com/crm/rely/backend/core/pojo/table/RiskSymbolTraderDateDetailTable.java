/*
 * JPA entity for table risk_symbol_trader_date_detail with the same columns as the quote date
 * detail plus type. One table can therefore hold both slot kinds for a symbol, placed by week and
 * sequence, with string start and end times.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控品种交易时间详情, symbolId 为交易时间的 id, type 0 交易时段 1 报价时段
 */
@Data
@Entity
@Table(name = "risk_symbol_trader_date_detail")
public class RiskSymbolTraderDateDetailTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer week;

    private Integer sequence;

    private Integer type;

    private String startTime;

    private String endTime;
}
