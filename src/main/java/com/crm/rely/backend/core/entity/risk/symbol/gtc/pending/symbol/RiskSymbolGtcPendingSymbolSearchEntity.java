/*
 * Paged filter by group name; equals and hashCode cover only the name.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种GTC挂单品种组分页查询
 */
@Data
public class RiskSymbolGtcPendingSymbolSearchEntity extends PageEntity {
    private String name;
}
