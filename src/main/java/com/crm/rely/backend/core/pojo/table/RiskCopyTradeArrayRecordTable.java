/*
 * Maps risk_copy_trade_array_record, where each row pairs order with newOrder between a source
 * login and server and a target login and server, with symbol, cmd, volume, prices, close time and
 * separate open and close statuses.
 */
package com.crm.rely.backend.core.pojo.table;

import java.math.BigDecimal;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "risk_copy_trade_array_record")
public class RiskCopyTradeArrayRecordTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long copyTradeArrayId;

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

    /**
     * Precision 20 with scale 5 allows 15 digits before the point and 5 after, for example
     * 1.23456.
     */
    @Column(precision = 20, scale = 5)
    private BigDecimal openPrice;

    @Column(precision = 20, scale = 5)
    private BigDecimal closePrice;

    private Date closeTime;

    private Integer openStatus;

    private Integer closeStatus;
}
