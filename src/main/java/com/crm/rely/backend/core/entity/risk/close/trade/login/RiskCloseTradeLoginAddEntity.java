/*
 * Creates a login-keyed close-trade rule from one login number.
 */
package com.crm.rely.backend.core.entity.risk.close.trade.login;

import lombok.Data;

@Data
public class RiskCloseTradeLoginAddEntity {
    private Long login;
}
