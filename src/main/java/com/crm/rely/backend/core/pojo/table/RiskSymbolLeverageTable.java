/*
 * JPA entity for table risk_symbol_leverage. Besides the symbol, both leverage values and the time
 * span, each row stores a platform, a serial string and separate Integer status codes for its
 * start and its end. Lombok @Data builds equals and hashCode from all of these fields.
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
 * 风控品种杠杆: 每个品种一行, startTime 至 endTime 用风控杠杆, 之后恢复正常杠杆
 */
@Data
@Entity
@Table(name = "risk_symbol_leverage")
public class RiskSymbolLeverageTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String serial;

    private String symbol;

    private Integer riskLeverage;

    private Integer normalLeverage;

    private String platform;

    private Date startTime;

    private Date endTime;

    private Integer startStatus;

    private Integer endStatus;
}
