/*
 * Adds target logins to the one-to-many copy rule copyTradeArrayId.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade.array.to;

import java.util.List;

import lombok.Data;

@Data
public class RiskCopyTradeArrayToAddEntity {
    private Long copyTradeArrayId;

    private List<String> toLogins;
}
