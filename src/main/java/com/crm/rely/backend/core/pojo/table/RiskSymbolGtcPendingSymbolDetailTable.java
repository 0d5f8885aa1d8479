/*
 * JPA entity for table risk_symbol_gtc_pending_symbol_detail. Each row gives one symbol name its
 * own Integer gtcPending setting, tied to a group through symbolId.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控品种GTC挂单品种组详情: symbolId 为品种组 id
 */
@Data
@Entity
@Table(name = "risk_symbol_gtc_pending_symbol_detail")
public class RiskSymbolGtcPendingSymbolDetailTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer gtcPending;
}
