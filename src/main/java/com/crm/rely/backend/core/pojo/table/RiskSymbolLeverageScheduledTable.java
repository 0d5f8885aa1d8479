/*
 * JPA entity for table risk_symbol_leverage_scheduled that keys each weekly window by platform
 * only, with no group code column, and keeps its rules as a large text object.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;

/**
 * 风控品种杠杆定时: 每周 startWeekday 的 startTime 至 endWeekday 的 endTime (1 周一 .. 7 周日), rules 为规则 JSON, lastTime 为上次生成的日期
 */
@Data
@Entity
@Table(name = "risk_symbol_leverage_scheduled")
public class RiskSymbolLeverageScheduledTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Integer startWeekday;

    private Integer endWeekday;

    /**
     * Only the time of day of startTime and endTime is stored, and the weekday fields supply the
     * day. For example, startWeekday 5 with 22:00 means Friday 22:00 under the 1-is-Monday
     * numbering.
     */
    @Temporal(TemporalType.TIME)
    private Date startTime;

    @Temporal(TemporalType.TIME)
    private Date endTime;

    private String platform;

    @Lob
    private String rules;

    @Temporal(TemporalType.DATE)
    private Date lastTime;
}
