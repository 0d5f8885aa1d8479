/*
 * Holds one rule's conditions in flat form for statistics. Platforms and rule codes stay lists,
 * while groupCodes, countrys and symbols are single strings. Beside the thresholds and the
 * per-platform monitor start dates, nowTime, dayTime, weekTime and monthTime hold the reference
 * instants for the day, week and month windows.
 */
package com.crm.rely.backend.core.entity.risk.bbi;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 一条规则的统计条件
 */
@Data
public class RiskBbiRuleStatisticsEntity {
    private Long id;

    private List<String> bbiRules;

    private List<String> platforms;

    private String groupCodes;

    private String countrys;

    private BigDecimal singleProfit;

    private Integer sumProfitType;

    private BigDecimal sumProfit;

    private Integer sumCountType;

    private Integer sumCount;

    /**
     * 总收益与总交易次数中较长的统计时间
     */
    private Integer sumType;

    private BigDecimal singleVolumeMin;

    private BigDecimal singleVolumeMax;

    private Integer durationTimeMin;

    private Integer durationTimeMax;

    private String symbols;

    private Date startMonitorMt4;

    private Date startMonitorMt5;

    private Date nowTime;

    private Date dayTime;

    private Date weekTime;

    private Date monthTime;
}
