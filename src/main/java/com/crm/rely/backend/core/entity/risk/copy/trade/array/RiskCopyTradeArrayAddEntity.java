/*
 * Creates a copy rule from one source login and server to a list of target logins.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade.array;

import java.util.List;

import lombok.Data;

@Data
public class RiskCopyTradeArrayAddEntity {
    private Long fromLogin;

    private String fromServer;

    private List<String> toLogins;
}
