/*
 * JPA entity mapped to custom_login that pairs a login number with its server; the database
 * assigns the id on insert through an identity column.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 客户交易账号 (由 CRM 写入, 本服务只读)
 */
@Data
@Entity
@Table(name = "custom_login")
public class CustomLoginTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long login;

    private String server;
}
