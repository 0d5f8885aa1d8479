/*
 * Carries the ids of quote-time setups to delete.
 */
package com.crm.rely.backend.core.entity.risk.symbol.quote.date;

import java.util.List;

import lombok.Data;

/**
 * 风控品种报价时间删除
 */
@Data
public class RiskSymbolQuoteDateDeleteEntity {
    private List<Long> ids;
}
