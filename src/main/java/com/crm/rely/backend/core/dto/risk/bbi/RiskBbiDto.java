/*
 * Returns one BBI rule to callers. Its fields match RiskBbiAddEntity by name and type, plus the
 * rule id. Here valid has no default. The rule holds list filters for platforms, groups, logins,
 * countries and symbols, and profit, count, volume and holding-time thresholds. It also holds
 * per-platform monitor start dates, the check frequency, recipients and the email config id.
 */
package com.crm.rely.backend.core.dto.risk.bbi;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RiskBbiDto {
    private Long id;

    private String name;

    private List<String> bbiRules;

    private List<String> platforms;

    private List<String> groupCodes;

    private List<String> logins;

    private List<String> excludeLogins;

    private List<String> countrys;

    private BigDecimal singleProfit;

    private Integer sumProfitType;

    private BigDecimal sumProfit;

    private Integer sumCountType;

    private Integer sumCount;

    private BigDecimal singleVolumeMin;

    private BigDecimal singleVolumeMax;

    private Integer durationTimeMin;

    private Integer durationTimeMax;

    private List<String> symbols;

    private BigDecimal ratio;

    private Integer frequency;

    private Date startMonitorMt4;

    private Date startMonitorMt5;

    private Integer valid;

    private String users;

    private Long emailConfigId;
}
