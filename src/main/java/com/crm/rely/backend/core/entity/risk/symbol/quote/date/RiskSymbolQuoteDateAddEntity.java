/*
 * Holds one quote-time setup per server, with the adder, address and add time; a symbol of "A,B"
 * gives two symbols the same detail list.
 */
package com.crm.rely.backend.core.entity.risk.symbol.quote.date;

import com.crm.rely.backend.core.entity.risk.symbol.quote.date.detail.RiskSymbolQuoteDateDetailEntity;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 风控品种报价时间添加, symbol 以逗号分隔多个品种
 */
@Data
public class RiskSymbolQuoteDateAddEntity {
    private String symbol;

    private String server;

    private String addUser;

    private String addIp;

    private Date addTime;

    private List<RiskSymbolQuoteDateDetailEntity> details;
}
