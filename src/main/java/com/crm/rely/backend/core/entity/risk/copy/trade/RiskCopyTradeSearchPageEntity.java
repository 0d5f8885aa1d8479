/*
 * Paged copy-trade search by source and target login; equals and hashCode compare only these two
 * fields.
 */
package com.crm.rely.backend.core.entity.risk.copy.trade;

import com.crm.rely.backend.core.entity.base.PageEntity;

import lombok.Data;

@Data
public class RiskCopyTradeSearchPageEntity extends PageEntity {
    private Long fromLogin;

    private Long toLogin;
}
