/*
 * Returns one target's copy entry under the copy rule copyTradeArrayId. It holds the order and
 * newOrder numbers, the target login and server, the close price and time, and separate open and
 * close statuses.
 */
package com.crm.rely.backend.core.dto.risk.copy.trade.array.record;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class RiskCopyTradeArrayRecordDto {
    private Long id;

    private Long copyTradeArrayId;

    private String serial;

    private Long order;

    private Long newOrder;

    private Long toLogin;

    private String toServer;

    private BigDecimal closePrice;

    private Date closeTime;

    private Integer openStatus;

    private Integer closeStatus;
}
