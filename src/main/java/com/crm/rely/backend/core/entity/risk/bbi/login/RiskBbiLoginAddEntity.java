/*
 * Links one login and server to a BBI rule by bbiId.
 */
package com.crm.rely.backend.core.entity.risk.bbi.login;

import lombok.Data;

@Data
public class RiskBbiLoginAddEntity {
    private Long bbiId;

    private Long login;

    private String server;
}
