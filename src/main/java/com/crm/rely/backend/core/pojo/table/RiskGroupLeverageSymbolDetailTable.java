/*
 * JPA entity for table risk_group_leverage_symbol_detail, with one row per symbol name and the
 * symbolId it is filed under. Lombok @Data generates the accessors, equals and hashCode.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 杠杆品种组明细
 */
@Data
@Entity
@Table(name = "risk_group_leverage_symbol_detail")
public class RiskGroupLeverageSymbolDetailTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long symbolId;

    private String symbol;
}
