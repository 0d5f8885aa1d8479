/*
 * Plain Lombok holder that pairs a row id with balance and summed deposit values.
 */
package com.crm.rely.backend.core.pojo.view;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class RiskUpdateBalanceStatisticsInfoView {
    private Long id;

    private BigDecimal balance;

    private BigDecimal sumDeposit;
}
