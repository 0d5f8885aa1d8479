/*
 * Creates a copy-trade pairing from a source login and server to one target.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade;

import lombok.Data;

@Data
public class RiskCopyTradeAddEntity {
    private Long fromLogin;

    private String fromServer;

    private Long toLogin;

    private String toServer;
}
