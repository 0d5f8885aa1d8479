/*
 * Returns one symbol's quote-time setting on a server. It holds a serial and quoteDateStatus, who
 * added it, from which IP and when, and its detail time slots.
 */
package com.crm.rely.backend.core.dto.risk.symbol.qutoe.date;

import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.detail.RiskSymbolQuoteDateDetailDto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控品种报价时间及其详情
 */
@Data
public class RiskSymbolQuoteDateDto {
    private Long id;

    private String symbol;

    private String serial;

    private Integer quoteDateStatus;

    private String server;

    private String addUser;

    private String addIp;

    private Date addTime;

    private List<RiskSymbolQuoteDateDetailDto> details;
}
