/*
 * Declares the count and page queries for group type group rows, both driven by one search entity.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupTypeGroupTable;

import java.util.List;

public interface RiskGroupTypeGroupMapper {
    Integer countList(RiskGroupTypeGroupSearchPageEntity entity);

    List<RiskGroupTypeGroupTable> pageList(RiskGroupTypeGroupSearchPageEntity entity);
}
