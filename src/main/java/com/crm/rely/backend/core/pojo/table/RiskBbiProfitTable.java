/*
 * Maps risk_bbi_profit, storing a BigDecimal ratio, an integer frequency and a check interval
 * under a bbiId.
 */
package com.crm.rely.backend.core.pojo.table;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "risk_bbi_profit")
public class RiskBbiProfitTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long bbiId;

    private BigDecimal ratio;

    private Integer frequency;

    /**
     * 两次检查间隔(秒)
     */
    private Integer intervalTime;
}
