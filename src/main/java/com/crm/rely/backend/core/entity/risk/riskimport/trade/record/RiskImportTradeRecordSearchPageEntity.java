/*
 * Paged record filter by import id, login and symbol; equality ignores the inherited paging
 * fields.
 */
package com.crm.rely.backend.core.entity.risk.riskimport.trade.record;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控导入交易记录分页查询
 */
@Data
public class RiskImportTradeRecordSearchPageEntity extends PageEntity {
    private Long importTradeId;

    private Long login;

    private String symbol;
}
