/*
 * Maps risk_bbi, with one row per BBI rule holding its thresholds, scope lists, monitoring start
 * per platform, validity flag and mail recipients.
 */
package com.crm.rely.backend.core.pojo.table;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * BBI 规则; 组别, 国家, 交易品种以 "|" 连接 ("^" 为全部), 规则号与平台以 "," 连接
 */
@Data
@Entity
@Table(name = "risk_bbi")
public class RiskBbiTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    private String bbiRules;

    private String platforms;

    /**
     * For example, "G1|G2" limits the rule to two groups, while "^" alone selects every group.
     */
    private String groupCodes;

    private String countrys;

    private BigDecimal singleProfit;

    private Integer sumProfitType;

    private BigDecimal sumProfit;

    private Integer sumCountType;

    private Integer sumCount;

    /**
     * Minimum and maximum bounds for a single trade's volume; the durationTime minimum and maximum
     * below follow the same pairing.
     */
    private BigDecimal singleVolumeMin;

    private BigDecimal singleVolumeMax;

    private Integer durationTimeMin;

    private Integer durationTimeMax;

    private String symbols;

    private Date startMonitorMt4;

    private Date startMonitorMt5;

    private Integer valid;

    private String users;

    private Long emailConfigId;
}
