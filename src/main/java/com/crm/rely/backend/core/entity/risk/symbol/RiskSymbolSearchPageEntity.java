/*
 * Paged filter by platform and server; equals and hashCode skip the inherited paging fields.
 */
package com.crm.rely.backend.core.entity.risk.symbol;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控用品种设置分页查询
 */
@Data
public class RiskSymbolSearchPageEntity extends PageEntity {
    private String platform;

    private String server;
}
