/*
 * JPA entity mapped to table risk_copy_trade that pairs a source account (fromLogin, fromServer)
 * with a target account (toLogin, toServer). Lombok @Data generates the accessors, equals and
 * hashCode.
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
@Table(name = "risk_copy_trade")
public class RiskCopyTradeTable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private Long fromLogin;

    private String fromServer;

    private Long toLogin;

    private String toServer;
}
