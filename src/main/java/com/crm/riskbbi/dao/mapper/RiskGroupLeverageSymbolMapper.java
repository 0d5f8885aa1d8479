/*
 * Declares the count and page queries for group leverage symbol rows; both take the same search
 * entity so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageSymbolTable;

import java.util.List;

public interface RiskGroupLeverageSymbolMapper {
    Integer countList(RiskGroupLeverageSymbolSearchEntity entity);

    List<RiskGroupLeverageSymbolTable> pageList(RiskGroupLeverageSymbolSearchEntity entity);
}
