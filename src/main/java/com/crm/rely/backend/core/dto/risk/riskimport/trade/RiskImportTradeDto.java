/*
 * Returns one import batch header: its platform, importTime and source.
 */
package com.crm.rely.backend.core.dto.risk.riskimport.trade;

import java.util.Date;

import lombok.Data;

/**
 * 风控导入交易
 */
@Data
public class RiskImportTradeDto {
    private Long id;

    private String platform;

    private Date importTime;

    private String source;
}
