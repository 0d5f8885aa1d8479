/*
 * One start time applies to every rule in the list, while each rule supplies its own symbol and
 * gtcPending value.
 */
package com.crm.rely.backend.core.entity.risk.symbol.gtc.pending;

import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.rule.RiskSymbolGtcPendingRuleSaveEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 添加风控品种GTC挂单: 每条品种规则一行
 */
@Data
public class RiskSymbolGtcPendingAddEntity {
    private Date startTime;

    private List<RiskSymbolGtcPendingRuleSaveEntity> symbols;
}
