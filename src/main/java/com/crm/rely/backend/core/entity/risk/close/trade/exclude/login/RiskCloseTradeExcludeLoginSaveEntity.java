/*
 * Carries one excluded login with its platform, to be saved under a close-trade rule.
 */
package com.crm.rely.backend.core.entity.risk.close.trade.exclude.login;

import lombok.Data;

/**
 * 平仓规则排除账号
 */
@Data
public class RiskCloseTradeExcludeLoginSaveEntity {
    private String platform;

    private Long login;
}
