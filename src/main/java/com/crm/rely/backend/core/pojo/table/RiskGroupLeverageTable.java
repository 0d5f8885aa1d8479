/*
 * JPA entity for table risk_group_leverage. Each row covers one group code on one platform from
 * startTime to endTime. It also carries a serial string, separate start and end status codes, and
 * two Integer email delivery flags.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 分组杠杆: 一个组在一段时间内的杠杆规则
 */
@Data
@Entity
@Table(name = "risk_group_leverage")
public class RiskGroupLeverageTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String serial;

    private String groupCode;

    private String platform;

    private Date startTime;

    private Date endTime;

    private Integer emailDelivery;

    private Integer emailDeliveryEn;

    private Integer startStatus;

    private Integer endStatus;
}
