/*
 * Returns one symbol leverage change on a platform. It holds a serial, risk and normal leverage, a
 * start to end window, and separate start and end statuses.
 */
package com.crm.rely.backend.core.dto.risk.symbol.leverage;

import java.util.Date;

import lombok.Data;

/**
 * 风控品种杠杆
 */
@Data
public class RiskSymbolLeverageDto {
    private Long id;

    private String serial;

    private String symbol;

    private Integer riskLeverage;

    private Integer normalLeverage;

    private String platform;

    private Date startTime;

    private Date endTime;

    private Integer startStatus;

    private Integer endStatus;
}
