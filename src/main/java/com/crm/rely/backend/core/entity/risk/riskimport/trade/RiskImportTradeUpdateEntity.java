/*
 * Edits an import header by id; it carries no record list, because records have their own update
 * entity.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade;

import java.util.Date;

import lombok.Data;

/**
 * 风控导入交易修改
 */
@Data
public class RiskImportTradeUpdateEntity {
    private Long id;

    private String platform;

    private Date importTime;

    private String source;
}
