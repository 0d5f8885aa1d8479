/*
 * Returns one copy-trade pairing: a source login and server linked to one target login and server.
 */
package com.crm.rely.backend.core.dto.risk.copy.trade;

import lombok.Data;

@Data
public class RiskCopyTradeDto {
    private Long id;

    private Long fromLogin;

    private String fromServer;

    private Long toLogin;

    private String toServer;
}
