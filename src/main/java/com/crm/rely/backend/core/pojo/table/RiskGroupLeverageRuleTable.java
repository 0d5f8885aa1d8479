/*
 * JPA entity for table risk_group_leverage_rule. Each row carries a groupLeverageId, a symbolId
 * and two nullable Integer leverages, riskLeverage and normalLeverage.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 分组杠杆规则: 品种组的杠杆
 */
@Data
@Entity
@Table(name = "risk_group_leverage_rule")
public class RiskGroupLeverageRuleTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long groupLeverageId;

    private Long symbolId;

    private Integer riskLeverage;

    private Integer normalLeverage;
}
