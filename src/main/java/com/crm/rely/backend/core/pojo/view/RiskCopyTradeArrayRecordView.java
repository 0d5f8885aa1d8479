/*
 * Plain Lombok data holder with no id field. It describes one order moving from a source account
 * to a target account, with symbol, cmd, volume, open and close prices and times, and profit.
 */
package com.crm.rely.backend.core.pojo.view;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class RiskCopyTradeArrayRecordView {
    private Long order;

    private Long fromLogin;

    private String fromServer;

    private Long toLogin;

    private String toServer;

    private String symbol;

    private Integer cmd;

    private BigDecimal volume;

    private BigDecimal openPrice;

    private Date openTime;

    private BigDecimal closePrice;

    private Date closeTime;

    private BigDecimal profit;
}
