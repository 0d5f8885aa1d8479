package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种GTC挂单定时分页查询
 */
@Data
public class RiskSymbolGtcPendingScheduledSearchEntity extends PageEntity {
}
