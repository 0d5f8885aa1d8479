/*
 * Paged filter by owning symbolId and symbol; equality ignores the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.symbol.record;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控用品种记录分页查询
 */
@Data
public class RiskSymbolRecordSearchPageEntity extends PageEntity {
    private Long symbolId;

    private String symbol;
}
