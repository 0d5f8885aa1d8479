/*
 * Paged filter by one symbol; equality ignores the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种杠杆分页查询
 */
@Data
public class RiskSymbolLeverageSearchEntity extends PageEntity {
    private String symbol;
}
