/*
 * Paged filter by group name; equals and hashCode cover only the name.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种杠杆品种组分页查询
 */
@Data
public class RiskSymbolLeverageSymbolSearchEntity extends PageEntity {
    private String name;
}
