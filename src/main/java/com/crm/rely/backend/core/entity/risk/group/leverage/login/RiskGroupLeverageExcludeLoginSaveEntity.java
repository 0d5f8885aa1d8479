/*
 * Gives one excluded account as platform, login and server for a group leverage entry.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.login;

import lombok.Data;

@Data
public class RiskGroupLeverageExcludeLoginSaveEntity {
    private String platform;

    private Long login;

    private String server;
}
