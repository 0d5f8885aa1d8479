/*
 * Returns one symbol operation record, linked by symbolId, with its platform, adjustTime, source,
 * server, serial and status.
 */
package com.crm.rely.backend.core.dto.risk.symbol.record;

import java.util.Date;

import lombok.Data;

/**
 * 风控用品种操作记录
 */
@Data
public class RiskSymbolRecordDto {
    private Long id;

    private Long symbolId;

    private String symbol;

    private String platform;

    private Date adjustTime;

    private String source;

    private String server;

    private String serial;

    private Integer status;
}
