/*
 * JPA entity for table risk_symbol_record that logs one symbol adjustment per row. It repeats the
 * platform, adjustTime, source and server columns of RiskSymbolTable and adds symbolId, symbol,
 * serial and status.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控用品种操作记录
 */
@Data
@Entity
@Table(name = "risk_symbol_record")
public class RiskSymbolRecordTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long symbolId;

    private String symbol;

    private String platform;

    private Date adjustTime;

    private String source;

    private String server;

    private String serial;

    private Integer status;
}
