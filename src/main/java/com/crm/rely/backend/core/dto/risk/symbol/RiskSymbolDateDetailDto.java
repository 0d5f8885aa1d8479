/*
 * Returns one time slot of a symbol. The slot has a weekday (week), a sequence number and a type
 * code, with start and end times kept as strings.
 */
package com.crm.rely.backend.core.dto.risk.symbol;

import lombok.Data;

/**
 * 品种时间详情
 */
@Data
public class RiskSymbolDateDetailDto {
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer week;

    private Integer sequence;

    private Integer type;

    private String startTime;

    private String endTime;
}
