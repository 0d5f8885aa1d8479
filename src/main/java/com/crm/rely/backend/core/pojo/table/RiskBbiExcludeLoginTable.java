/*
 * Maps risk_bbi_exclude_login, with one row for each login and server listed under a bbiId.
 */
package com.crm.rely.backend.core.pojo.table;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "risk_bbi_exclude_login")
public class RiskBbiExcludeLoginTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * A plain Long column rather than a JPA relationship, so the mapping neither joins nor
     * cascades anything.
     */
    private Long bbiId;

    private Long login;

    private String server;
}
