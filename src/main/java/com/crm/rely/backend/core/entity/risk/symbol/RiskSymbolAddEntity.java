/*
 * Creates one symbol-setting header with platform, adjust time, source and server, and nests its
 * symbol records so they are sent in a single request.
 */
package com.crm.rely.backend.core.entity.risk.symbol;

import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控用品种设置添加, data 为其品种记录
 */
@Data
public class RiskSymbolAddEntity {
    private String platform;

    private Date adjustTime;

    private String source;

    private String server;

    private List<RiskSymbolRecordAddEntity> data;
}
