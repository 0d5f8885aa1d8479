/*
 * Links one excluded login and server to a BBI rule by bbiId.
 */
package com.crm.rely.backend.core.entity.risk.bbi.exclude.login;

import lombok.Data;

@Data
public class RiskBbiExcludeLoginAddEntity {
    private Long bbiId;

    private Long login;

    private String server;
}
