/*
 * Edits a symbol-setting header by id; its records are not part of this request.
 */
package com.crm.rely.backend.core.entity.risk.symbol;

import java.util.Date;

import lombok.Data;

/**
 * 风控用品种设置修改
 */
@Data
public class RiskSymbolUpdateEntity {
    private Long id;

    private String platform;

    private Date adjustTime;

    private String source;

    private String server;
}
