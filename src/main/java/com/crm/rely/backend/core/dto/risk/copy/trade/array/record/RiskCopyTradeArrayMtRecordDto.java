/*
 * Returns one source order with its symbol, cmd, volume, open and close price and time, and
 * profit. The copy records listed under it come in records.
 */
package com.crm.rely.backend.core.dto.risk.copy.trade.array.record;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class RiskCopyTradeArrayMtRecordDto {
    private Long order;

    private Long fromLogin;

    private String fromServer;

    private String symbol;

    private Integer cmd;

    private BigDecimal volume;

    private BigDecimal openPrice;

    private Date openTime;

    private BigDecimal closePrice;

    private Date closeTime;

    private BigDecimal profit;

    private List<RiskCopyTradeArrayRecordDto> records;
}
