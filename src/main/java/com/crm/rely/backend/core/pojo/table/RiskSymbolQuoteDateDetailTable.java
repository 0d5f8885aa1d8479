/*
 * JPA entity for table risk_symbol_quote_date_detail, where each row is one time slot for a symbol
 * placed by week and sequence. startTime and endTime are kept as plain strings, and nothing here
 * parses them.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控品种报价时间详情, symbolId 为报价时间的 id
 */
@Data
@Entity
@Table(name = "risk_symbol_quote_date_detail")
public class RiskSymbolQuoteDateDetailTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer week;

    private Integer sequence;

    private String startTime;

    private String endTime;
}
