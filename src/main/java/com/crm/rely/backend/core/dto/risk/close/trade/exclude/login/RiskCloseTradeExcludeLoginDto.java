/*
 * Returns one excluded account of a close-trade rule. It is linked by closeTradeId and given by
 * platform, login and server.
 */
package com.crm.rely.backend.core.dto.risk.close.trade.exclude.login;

import lombok.Data;

/**
 * 平仓规则排除账号
 */
@Data
public class RiskCloseTradeExcludeLoginDto {
    private Long id;

    private Long closeTradeId;

    private String platform;

    private Long login;

    private String server;
}
