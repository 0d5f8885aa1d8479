/*
 * Creates one import header with platform, import time and source, and nests its trade records so
 * both arrive in a single request.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade;

import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控导入交易添加, data 为其交易记录
 */
@Data
public class RiskImportTradeAddEntity {
    private String platform;

    private Date importTime;

    private String source;

    private List<RiskImportTradeRecordAddEntity> data;
}
