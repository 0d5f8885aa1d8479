/*
 * Names one order to record under the one-to-many copy rule copyTradeArrayId.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade.array.record;

import lombok.Data;

@Data
public class RiskCopyTradeArrayRecordAddEntity {
    private Long copyTradeArrayId;

    private Long order;
}
