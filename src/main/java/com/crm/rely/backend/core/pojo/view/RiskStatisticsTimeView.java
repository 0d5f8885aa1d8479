/*
 * Holds two independent start and end pairs, one suffixed Mt4 and one Mt5, so each can carry its
 * own window.
 */
package com.crm.rely.backend.core.pojo.view;

import java.util.Date;

import lombok.Data;

/**
 * 余额统计时间窗口 [startTime, endTime)
 */
@Data
public class RiskStatisticsTimeView {
    private Date startTimeMt4;

    private Date endTimeMt4;

    private Date startTimeMt5;

    private Date endTimeMt5;
}
