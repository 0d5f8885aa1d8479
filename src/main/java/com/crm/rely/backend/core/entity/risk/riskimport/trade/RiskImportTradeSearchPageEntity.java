/*
 * Paged filter by platform and source; equals and hashCode cover only these two fields.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控导入交易分页查询
 */
@Data
public class RiskImportTradeSearchPageEntity extends PageEntity {
    private String platform;

    private String source;
}
