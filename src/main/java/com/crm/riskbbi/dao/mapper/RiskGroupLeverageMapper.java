/*
 * Declares the count and page queries for group leverage rows, both driven by one search entity.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageTable;

import java.util.List;

public interface RiskGroupLeverageMapper {
    Integer countList(RiskGroupLeverageSearchEntity entity);

    List<RiskGroupLeverageTable> pageList(RiskGroupLeverageSearchEntity entity);
}
