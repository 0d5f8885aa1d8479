/*
 * JPA entity for table risk_group_type_login, holding a generated identity id and an account login
 * number. No uniqueness constraint on login is declared here.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 账户类型账号
 */
@Data
@Entity
@Table(name = "risk_group_type_login")
public class RiskGroupTypeLoginTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long login;
}
