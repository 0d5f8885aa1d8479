/*
 * Returns one close-trade rule keyed by a single login number.
 */
package com.crm.rely.backend.core.dto.risk.close.trade.login;

import lombok.Data;

/**
 * 按登录账号配置的平仓规则
 */
@Data
public class RiskCloseTradeLoginDto {
    private Long id;

    private Long login;
}
