/*
 * Returns one quote slot of a symbol: a weekday (week), a sequence, and start and end times as
 * strings. Unlike RiskSymbolDateDetailDto, it has no type field.
 */
package com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.detail;

import lombok.Data;

/**
 * 报价时间详情
 */
@Data
public class RiskSymbolQuoteDateDetailDto {
    private Long id;

    private Long symbolId;

    private String symbol;

    private Integer week;

    private Integer sequence;

    private String startTime;

    private String endTime;
}
