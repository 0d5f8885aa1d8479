/*
 * Returns one symbol adjustment entry with its platform, adjustTime, source and server.
 */
package com.crm.rely.backend.core.dto.risk.symbol;

import java.util.Date;

import lombok.Data;

/**
 * 风控用品种设置
 */
@Data
public class RiskSymbolDto {
    private Long id;

    private String platform;

    private Date adjustTime;

    private String source;

    private String server;
}
