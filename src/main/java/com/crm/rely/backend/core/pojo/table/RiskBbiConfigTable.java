/*
 * JPA entity for risk_bbi_config that holds a start and end time under a string key.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 统计时间窗口, key 见 RiskBbiConfigConstant
 */
@Data
@Entity
@Table(name = "risk_bbi_config")
public class RiskBbiConfigTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * When the schema is generated from this mapping, key gets a unique constraint, so a second
     * row with the same key fails on insert.
     */
    @Column(unique = true)
    private String key;

    private Date startTime;

    private Date endTime;
}
