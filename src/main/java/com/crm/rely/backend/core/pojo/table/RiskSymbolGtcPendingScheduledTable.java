/*
 * JPA entity for table risk_symbol_gtc_pending_scheduled. Each row holds one weekly trigger point
 * and its rule text, keyed by an identity-generated id.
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
 * 风控品种GTC挂单定时: 每周 weekday (1 周一 .. 7 周日) 的 time 起生效, rules 为规则 JSON, lastTime 为上次生成的日期
 */
@Data
@Entity
@Table(name = "risk_symbol_gtc_pending_scheduled")
public class RiskSymbolGtcPendingScheduledTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Integer weekday;

    /**
     * TIME keeps only the time of day, and DATE on lastTime keeps only the calendar day, so the
     * other parts of each value are dropped on save.
     */
    @Temporal(TemporalType.TIME)
    private Date time;

    @Lob
    private String rules;

    @Temporal(TemporalType.DATE)
    private Date lastTime;
}
