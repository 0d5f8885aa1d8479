/*
 * Stores a BBI rule's ratio and check frequency under its bbiId.
 */
package com.crm.rely.backend.core.entity.risk.bbi.profit;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RiskBbiProfitAddEntity {
    private Long bbiId;

    private BigDecimal ratio;

    private Integer frequency;
}
