/*
 * Plain Lombok data holder that joins every trade field of RiskCopyTradeArrayRecordView with the
 * id, serial, newOrder and status fields of RiskCopyTradeArrayRecordNewOrderView. Where that view
 * has copyTradeArrayId, this one carries recordId and copyTradeId.
 */
package com.crm.rely.backend.core.pojo.view;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class RiskCopyTradeRecordView {
    private Long id;

    private Long recordId;

    private Long copyTradeId;

    private String serial;

    private Long order;

    private Long newOrder;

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

    private Integer openStatus;

    private Integer closeStatus;
}
