/*
 * Declares the count and page queries for scheduled group leverage rows; both take the same search
 * entity so counts and pages match.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageScheduledTable;

import java.util.List;

public interface RiskGroupLeverageScheduledMapper {
    Integer countList(RiskGroupLeverageScheduledSearchEntity entity);

    List<RiskGroupLeverageScheduledTable> pageList(RiskGroupLeverageScheduledSearchEntity entity);
}
