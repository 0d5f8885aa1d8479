package com.crm.rely.backend.core.entity.risk.symbol;

import lombok.Data;

/**
 * 品种时间详情: 星期, 时段序号 (0-2), 类型 (0 交易 1 报价) 与起止时间
 */
@Data
public class RiskSymbolDateDetailEntity {
    private Integer week;

    private Integer sequence;

    private Integer type;

    private String startTime;

    private String endTime;
}
