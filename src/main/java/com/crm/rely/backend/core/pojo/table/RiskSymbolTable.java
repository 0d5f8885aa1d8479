/*
 * JPA entity for table risk_symbol, holding one adjustment header per row. RiskSymbolRecordTable
 * repeats these four columns and adds per-symbol fields plus serial and status.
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
 * 风控用品种设置
 */
@Data
@Entity
@Table(name = "risk_symbol")
public class RiskSymbolTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String platform;

    private Date adjustTime;

    private String source;

    private String server;
}
