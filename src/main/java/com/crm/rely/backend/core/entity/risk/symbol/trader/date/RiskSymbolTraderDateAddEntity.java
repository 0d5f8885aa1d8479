/*
 * Holds trading and quote sessions in separate lists of the shared date detail type, whose entries
 * also carry a type; a symbol of "A,B" applies both lists to two symbols.
 */
package com.crm.rely.backend.core.entity.risk.symbol.trader.date;

import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDateDetailEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控品种交易时间添加, symbol 以逗号分隔多个品种
 */
@Data
public class RiskSymbolTraderDateAddEntity {
    private String symbol;

    private String server;

    private String addUser;

    private String addIp;

    private Date addTime;

    private List<RiskSymbolDateDetailEntity> traderDetails;

    private List<RiskSymbolDateDetailEntity> quoteDetails;
}
