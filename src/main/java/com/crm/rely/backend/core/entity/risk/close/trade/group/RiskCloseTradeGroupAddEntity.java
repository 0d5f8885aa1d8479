/*
 * Creates a group close-trade rule on a platform. Excluded logins arrive both as bare numbers and
 * as platform and login save rows.
 */
package com.crm.rely.backend.core.entity.risk.close.trade.group;

import com.crm.rely.backend.core.entity.risk.close.trade.exclude.login.RiskCloseTradeExcludeLoginSaveEntity;

import java.util.List;

import lombok.Data;

@Data
public class RiskCloseTradeGroupAddEntity {
    private String groupCode;

    private String platform;

    private List<Long> excludeLogins;

    private List<RiskCloseTradeExcludeLoginSaveEntity> excludeLoginSaveEntities;
}
