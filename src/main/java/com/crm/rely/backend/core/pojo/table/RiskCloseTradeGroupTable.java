/*
 * Maps risk_close_trade_group, with one row for each group code and platform pair and a
 * database-generated id.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 按组配置的平仓规则
 */
@Data
@Entity
@Table(name = "risk_close_trade_group")
public class RiskCloseTradeGroupTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String groupCode;

    private String platform;
}
