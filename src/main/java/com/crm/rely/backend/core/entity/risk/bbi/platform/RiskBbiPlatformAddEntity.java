/*
 * Links one platform name to a BBI rule by bbiId.
 */
package com.crm.rely.backend.core.entity.risk.bbi.platform;

import lombok.Data;

@Data
public class RiskBbiPlatformAddEntity {
    private Long bbiId;

    private String platform;
}
