/*
 * Start and end times are held as plain strings rather than Date values, unlike the add request's
 * addTime.
 */
package com.crm.rely.backend.core.entity.risk.symbol.quote.date.detail;

import lombok.Data;

/**
 * 报价时间详情: 星期, 时段序号 (0-2) 与起止时间
 */
@Data
public class RiskSymbolQuoteDateDetailEntity {
    private Integer week;

    private Integer sequence;

    private String startTime;

    private String endTime;
}
