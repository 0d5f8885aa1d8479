/*
 * JPA entity for table risk_group_leverage_exclude_login. Each row names one account by platform,
 * login and server, and carries the groupLeverageId it is listed under.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 分组杠杆排除账号
 */
@Data
@Entity
@Table(name = "risk_group_leverage_exclude_login")
public class RiskGroupLeverageExcludeLoginTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long groupLeverageId;

    private String platform;

    private Long login;

    private String server;
}
