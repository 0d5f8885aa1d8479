/*
 * Edits one leverage row by id, flattening a single rule's symbol and two leverages alongside the
 * platform and time range.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage;

import java.util.Date;

import lombok.Data;

/**
 * 修改风控品种杠杆
 */
@Data
public class RiskSymbolLeverageUpdateEntity {
    private Long id;

    private String symbol;

    private Integer riskLeverage;

    private Integer normalLeverage;

    private String platform;

    private Date startTime;

    private Date endTime;
}
