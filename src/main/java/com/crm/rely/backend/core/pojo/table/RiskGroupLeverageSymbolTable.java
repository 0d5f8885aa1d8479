/*
 * JPA entity for table risk_group_leverage_symbol, holding a named symbol group with an
 * identity-generated id. The symbols column is mapped with length Integer.MAX_VALUE, so the
 * mapping puts no practical cap on the list.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;

/**
 * 杠杆品种组
 */
@Data
@Entity
@Table(name = "risk_group_leverage_symbol")
public class RiskGroupLeverageSymbolTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;

    /**
     * 品种, 以逗号连接
     */
    @Column(length = Integer.MAX_VALUE)
    private String symbols;
}
