/*
 * JPA entity for table risk_symbol_gtc_pending_symbol: a named group with an identity id. The
 * symbols column is mapped with length Integer.MAX_VALUE, so the joined list has no practical cap
 * in the mapping.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控品种GTC挂单品种组: symbols 为逗号连接的品种
 */
@Data
@Entity
@Table(name = "risk_symbol_gtc_pending_symbol")
public class RiskSymbolGtcPendingSymbolTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    @Column(length = Integer.MAX_VALUE)
    private String symbols;
}
