/*
 * Edits the group leverage entry with this id. Unlike the add form, it takes one groupCode rather
 * than a list. It keeps the window, the symbol-group rules, and both the string and row forms of
 * excluded logins.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage;

import com.crm.rely.backend.core.entity.risk.group.leverage.login.RiskGroupLeverageExcludeLoginSaveEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.rule.RiskGroupLeverageRuleSaveEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RiskGroupLeverageUpdateEntity {
    private Long id;

    private String groupCode;

    private String platform;

    private Date startTime;

    private Date endTime;

    /**
     * 排除账号, 格式 "login:server"
     */
    private List<String> excludeLogins;

    private List<RiskGroupLeverageExcludeLoginSaveEntity> excludeLoginSaveEntities;

    private List<RiskGroupLeverageRuleSaveEntity> rules;
}
