/*
 * Returns a group's close-trade rule on a platform, with its excluded logins as bare numbers.
 */
package com.crm.rely.backend.core.dto.risk.close.trade.group;

import java.util.List;

import lombok.Data;

/**
 * 按组配置的平仓规则
 */
@Data
public class RiskCloseTradeGroupDto {
    private Long id;

    private String groupCode;

    private String platform;

    private List<Long> excludeLogins;
}
