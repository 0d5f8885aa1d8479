package com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

/**
 * 风控品种杠杆定时分页查询
 */
@Data
public class RiskSymbolLeverageScheduledSearchEntity extends PageEntity {
}
