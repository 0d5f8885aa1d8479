/*
 * Maps risk_bbi_record, where each row ties a bbiId and an email config to one account order, with
 * a status, a serial and the message body.
 */
package com.crm.rely.backend.core.pojo.table;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.hibernate.annotations.CreationTimestamp;

import lombok.Data;

@Data
@Entity
@Table(name = "risk_bbi_record")
public class RiskBbiRecordTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long bbiId;

    private Long emailConfigId;

    private String name;

    private String platform;

    private Long login;

    private String server;

    private Long order;

    private Integer status;

    private String serial;

    /**
     * 邮件正文
     */
    @Lob
    private String content;

    /**
     * Hibernate fills this with the current time when the row is first persisted, so callers need
     * not set it.
     */
    @CreationTimestamp
    private Date createTime;
}
