/*
 * Returns one group leverage change for a group on a platform over a start to end window. It has
 * separate email flags and start and end statuses, excluded logins kept as one string, and a list
 * of symbol-group leverage rules.
 */
package com.crm.rely.backend.core.dto.risk.group.leverage;

import com.crm.rely.backend.core.dto.risk.group.leverage.rule.RiskGroupLeverageRuleDto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 分组杠杆
 */
@Data
public class RiskGroupLeverageDto {
    private Long id;

    private String serial;

    private String groupCode;

    private String platform;

    private Date startTime;

    private Date endTime;

    private Integer emailDelivery;

    private Integer emailDeliveryEn;

    private Integer startStatus;

    private Integer endStatus;

    /**
     * 排除账号, "login:server" 以逗号连接
     */
    private String excludeLogins;

    private List<RiskGroupLeverageRuleDto> rules;
}
