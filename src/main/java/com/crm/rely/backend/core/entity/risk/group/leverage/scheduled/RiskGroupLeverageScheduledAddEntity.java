/*
 * Creates weekly group leverage schedules for a platform and its group codes. Each window runs
 * from startWeekday at startTime to endWeekday at endTime, and the rules set each symbol group's
 * risk and normal leverage.
 */
package com.crm.rely.backend.core.entity.risk.group.leverage.scheduled;

import com.crm.rely.backend.core.entity.risk.group.leverage.rule.RiskGroupLeverageRuleSaveEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RiskGroupLeverageScheduledAddEntity {
    private String platform;

    private List<String> groupCodes;

    /**
     * 开始/结束星期, 1 (星期一) .. 7 (星期日)
     */
    private Integer startWeekday;

    private Integer endWeekday;

    /**
     * 开始/结束时刻 (只取时分秒)
     */
    private Date startTime;

    private Date endTime;

    private List<RiskGroupLeverageRuleSaveEntity> rules;
}
