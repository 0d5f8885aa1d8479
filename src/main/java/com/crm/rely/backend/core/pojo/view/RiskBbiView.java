/*
 * Plain Lombok data holder with no JPA mapping. It flattens one rule, one account and one order
 * into a single row, together with day, week and month profit and count totals plus balance and
 * summed deposit.
 */
package com.crm.rely.backend.core.pojo.view;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 命中规则的一行: 规则 (id 为规则 id) + 账户 + 订单 (按余额统计命中时无订单)
 */
@Data
public class RiskBbiView {
    private Long id;

    private String name;

    private String bbiRules;

    private String platforms;

    private String groupCodes;

    private String countrys;

    /**
     * Rule criteria begin here: single and summed profit and count thresholds with Integer type
     * codes, volume and duration min-max pairs, then symbols, ratio, users and an email config id.
     */
    private BigDecimal singleProfit;

    private Integer sumProfitType;

    private BigDecimal sumProfit;

    private Integer sumCountType;

    private Integer sumCount;

    private BigDecimal singleVolumeMin;

    private BigDecimal singleVolumeMax;

    private Integer durationTimeMin;

    private Integer durationTimeMax;

    private String symbols;

    private BigDecimal ratio;

    private String users;

    private Long emailConfigId;

    /**
     * Account fields carry a login prefix, such as loginPlatform, loginGroup and loginCountry,
     * which keeps them apart from the rule's platforms, groupCodes and countrys.
     */
    private String loginPlatform;

    private Long login;

    private String server;

    private String comment;

    private String loginGroup;

    private String loginCountry;

    private Long order;

    private String symbol;

    private BigDecimal volume;

    private Date openTime;

    private BigDecimal openPrice;

    private Date closeTime;

    private BigDecimal closePrice;

    private BigDecimal profit;

    private BigDecimal profitDay;

    private BigDecimal profitWeek;

    private BigDecimal profitMonth;

    private Integer countDay;

    private Integer countWeek;

    private Integer countMonth;

    private BigDecimal balance;

    private BigDecimal sumDeposit;
}
