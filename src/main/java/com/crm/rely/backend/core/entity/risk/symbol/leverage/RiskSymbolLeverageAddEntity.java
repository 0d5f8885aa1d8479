/*
 * The platform and the start and end times are shared by every rule in the list, and each rule
 * brings its own risk and normal leverage.
 */
package com.crm.rely.backend.core.entity.risk.symbol.leverage;

import com.crm.rely.backend.core.entity.risk.symbol.leverage.rule.RiskSymbolLeverageRuleSaveEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 添加风控品种杠杆: 每条品种规则一行, 平台默认 MT4
 */
@Data
public class RiskSymbolLeverageAddEntity {
    private String platform;

    private Date startTime;

    private Date endTime;

    private List<RiskSymbolLeverageRuleSaveEntity> symbols;
}
