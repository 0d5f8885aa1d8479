/*
 * JPA entity for table risk_symbol_gtc_pending. Alongside the symbol, its gtcPending value and
 * startTime, each row keeps a serial string and a gtcPendingStatus code, with no constraints
 * declared on either.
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
 * 风控品种GTC挂单: 每个品种一行, MT 管理端按开始时间设置品种的 GTC 挂单模式
 */
@Data
@Entity
@Table(name = "risk_symbol_gtc_pending")
public class RiskSymbolGtcPendingTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String serial;

    private String symbol;

    private Integer gtcPending;

    private Integer gtcPendingStatus;

    private Date startTime;
}
