/*
 * Declares the count and page queries for group type login rows, both driven by one search entity.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupTypeLoginTable;

import java.util.List;

public interface RiskGroupTypeLoginMapper {
    Integer countList(RiskGroupTypeLoginSearchPageEntity entity);

    List<RiskGroupTypeLoginTable> pageList(RiskGroupTypeLoginSearchPageEntity entity);
}
