/*
 * Paged search of the records under copyTradeId, with a status filter.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade.record;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

@Data
public class RiskCopyTradeRecordSearchPageEntity extends PageEntity {
    private Long copyTradeId;

    private Integer status;
}
