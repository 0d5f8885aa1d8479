/*
 * Carries the fields to create a BBI rule. bbiRules picks which numbered checks apply, and the
 * other fields hold each check's inputs: platforms, groups, "login:server" lists, countries,
 * profit and count limits with their period codes, volume and holding-time bounds, symbols and
 * ratio. It also holds per-platform monitor start dates, the check frequency, recipients and an
 * email config id. valid starts at 1 unless the caller sets it.
 */
package com.crm.rely.backend.core.entity.risk.bbi;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RiskBbiAddEntity {
    private String name;

    /**
     * 1 平台, 2 组别, 3 账号, 4 国家, 5 单笔收益, 6 总收益, 7 总交易次数, 8 交易量, 9 持仓时间(秒), 10 交易品种, 12 盈亏百分比
     */
    private List<String> bbiRules;

    private List<String> platforms;

    private List<String> groupCodes;

    /**
     * login:server
     */
    private List<String> logins;

    /**
     * login:server
     */
    private List<String> excludeLogins;

    private List<String> countrys;

    private BigDecimal singleProfit;

    /**
     * 1 一天, 2 一周, 3 一月
     */
    private Integer sumProfitType;

    private BigDecimal sumProfit;

    /**
     * 1 一天, 2 一周, 3 一月
     */
    private Integer sumCountType;

    private Integer sumCount;

    private BigDecimal singleVolumeMin;

    private BigDecimal singleVolumeMax;

    /**
     * Holding-time bounds; the bbiRules comment gives seconds as the unit for code 9.
     */
    private Integer durationTimeMin;

    private Integer durationTimeMax;

    private List<String> symbols;

    private BigDecimal ratio;

    /**
     * 每天检查次数
     */
    private Integer frequency;

    private Date startMonitorMt4;

    private Date startMonitorMt5;

    /**
     * 1 有效
     */
    private Integer valid = 1;

    /**
     * 收件人
     */
    private String users;

    private Long emailConfigId;
}
