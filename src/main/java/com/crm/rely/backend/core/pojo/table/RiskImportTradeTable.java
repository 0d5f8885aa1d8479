/*
 * JPA entity for table risk_import_trade that records one import by platform, import time and
 * source. RiskImportTradeRecordTable rows carry an importTradeId of the same Long type.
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
 * 风控导入交易
 */
@Data
@Entity
@Table(name = "risk_import_trade")
public class RiskImportTradeTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String platform;

    private Date importTime;

    private String source;
}
