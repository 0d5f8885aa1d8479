/*
 * Paged search of one-to-many copy rules by source login.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade.array;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

@Data
public class RiskCopyTradeArraySearchPageEntity extends PageEntity {
    private Long fromLogin;
}
