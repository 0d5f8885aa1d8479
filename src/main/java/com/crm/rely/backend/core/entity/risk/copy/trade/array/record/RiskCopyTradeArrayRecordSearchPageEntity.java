/*
 * Paged search of the records under copyTradeArrayId, with a status filter.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade.array.record;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

@Data
public class RiskCopyTradeArrayRecordSearchPageEntity extends PageEntity {
    private Long copyTradeArrayId;

    private Integer status;
}
