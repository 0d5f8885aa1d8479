/*
 * Paged filter by a single symbol; equality ignores the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种GTC挂单分页查询
 */
@Data
public class RiskSymbolGtcPendingSearchEntity extends PageEntity {
    private String symbol;
}
