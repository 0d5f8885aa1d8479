/*
 * JPA entity for table risk_group_leverage_scheduled. Each row ties a platform and its group codes
 * to a weekly window, which is built from weekday numbers plus times of day.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Column;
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
 * 分组杠杆定时规则: 每周从开始星期的开始时刻到结束星期的结束时刻
 */
@Data
@Entity
@Table(name = "risk_group_leverage_scheduled")
public class RiskGroupLeverageScheduledTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String platform;

    /**
     * 组, 以逗号连接
     */
    @Column(length = 2000)
    private String groupCodes;

    private Integer startWeekday;

    private Integer endWeekday;

    /**
     * TemporalType.TIME persists only the time of day. Any date part set on startTime or endTime
     * is dropped on save and is not read back.
     */
    @Temporal(TemporalType.TIME)
    private Date startTime;

    @Temporal(TemporalType.TIME)
    private Date endTime;

    /**
     * 规则 (JSON)
     */
    @Lob
    private String rules;

    /**
     * 上次生成的日期
     */
    @Temporal(TemporalType.DATE)
    private Date lastTime;
}
