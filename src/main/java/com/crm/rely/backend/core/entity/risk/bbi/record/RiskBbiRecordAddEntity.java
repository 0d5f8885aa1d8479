/*
 * Adds one record for a BBI rule. It holds the rule id, email config id and rule name, the
 * platform, login, server and order concerned, and a status.
 */
package com.crm.rely.backend.core.entity.risk.bbi.record;

import lombok.Data;

@Data
public class RiskBbiRecordAddEntity {
    private Long bbiId;

    private Long emailConfigId;

    private String name;

    private String platform;

    private Long login;

    private String server;

    private Long order;

    private Integer status;
}
