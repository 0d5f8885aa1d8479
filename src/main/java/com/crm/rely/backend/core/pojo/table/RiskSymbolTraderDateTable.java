/*
 * JPA entity for table risk_symbol_trader_date that mirrors RiskSymbolQuoteDateTable field for
 * field. The one difference is its status column, traderDateStatus; it likewise records serial,
 * server and the adding user, IP and time.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 风控品种交易时间
 */
@Data
@Entity
@Table(name = "risk_symbol_trader_date")
public class RiskSymbolTraderDateTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String symbol;

    private String serial;

    private Integer traderDateStatus;

    private String server;

    private String addUser;

    private String addIp;

    private Date addTime;
}
