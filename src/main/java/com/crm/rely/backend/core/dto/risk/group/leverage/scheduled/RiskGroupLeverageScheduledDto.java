/*
 * Returns one weekly group leverage schedule. It holds a platform and its group codes, a start and
 * end weekday and time, the symbol-group leverage rules, and lastTime.
 */
package com.crm.rely.backend.core.dto.risk.group.leverage.scheduled;

import com.crm.rely.backend.core.dto.risk.group.leverage.rule.RiskGroupLeverageRuleDto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 分组杠杆定时规则
 */
@Data
public class RiskGroupLeverageScheduledDto {
    private Long id;

    private String platform;

    private List<String> groupCodes;

    private Integer startWeekday;

    private Integer endWeekday;

    private Date startTime;

    private Date endTime;

    private List<RiskGroupLeverageRuleDto> rules;

    private Date lastTime;
}
