/*
 * Each row excludes one login on a given server and platform from the close-trade rule whose id is
 * stored in closeTradeId.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 平仓规则排除账号
 */
@Data
@Entity
@Table(name = "risk_close_trade_exclude_login")
public class RiskCloseTradeExcludeLoginTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A plain Long rather than a JPA relation, so the mapping brings no join or cascade.
     */
    private Long closeTradeId;

    private String platform;

    private Long login;

    private String server;
}
