/*
 * Returns one source login and server, with its targets joined into one toLogins string.
 */
package com.crm.rely.backend.core.dto.risk.copy.trade.array;

import lombok.Data;

@Data
public class RiskCopyTradeArrayDto {
    private Long id;

    private Long fromLogin;

    private String fromServer;

    private String toLogins;
}
