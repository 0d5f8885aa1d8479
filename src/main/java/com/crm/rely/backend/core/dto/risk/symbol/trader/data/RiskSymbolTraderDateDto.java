/*
 * Returns one symbol's trading-time setting on a server. It holds a serial and traderDateStatus,
 * who added it, from which IP and when. The trade slots and quote slots come as two lists of the
 * same RiskSymbolDateDetailDto type.
 */
package com.crm.rely.backend.core.dto.risk.symbol.trader.data;

import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDateDetailDto;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控品种交易时间及其交易, 报价时段
 */
@Data
public class RiskSymbolTraderDateDto {
    private Long id;

    private String symbol;

    private String serial;

    private Integer traderDateStatus;

    private String server;

    private String addUser;

    private String addIp;

    private Date addTime;

    private List<RiskSymbolDateDetailDto> traderDetails;

    private List<RiskSymbolDateDetailDto> quoteDetails;
}
