/*
 * Declares data-access calls for paged listing, reading a statistics time window, inserting and
 * updating balance statistics, updating configuration rows and building views from rule
 * statistics.
 */
package com.crm.riskbbi.dao.mapper;

import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiRuleStatisticsEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiConfigTable;
import com.crm.rely.backend.core.pojo.table.RiskBbiTable;
import com.crm.rely.backend.core.pojo.view.RiskBbiView;
import com.crm.rely.backend.core.pojo.view.RiskStatisticsTimeView;
import com.crm.rely.backend.core.pojo.view.RiskUpdateBalanceStatisticsInfoView;

import java.util.List;

public interface RiskBbiMapper {
    /**
     * Counts rows for the same filter entity that pageList takes, so both describe one paged
     * result.
     */
    Integer countList(RiskBbiSearchPageEntity entity);

    List<RiskBbiTable> pageList(RiskBbiSearchPageEntity entity);

    RiskStatisticsTimeView getConfigTime();

    RiskStatisticsTimeView getBalanceStatisticsTime(RiskStatisticsTimeView view);

    int insertBalanceStatistics(RiskStatisticsTimeView view);

    List<RiskUpdateBalanceStatisticsInfoView> getUpdateBalanceStatisticsInfo(RiskStatisticsTimeView view);

    /**
     * Takes the whole list in one call, so callers pass all changed rows together rather than one
     * at a time.
     */
    int updateBalanceStatistics(List<RiskUpdateBalanceStatisticsInfoView> list);

    int updateConfig(List<RiskBbiConfigTable> list);

    /**
     * Builds the view rows for a whole list of rule statistics entities in a single call.
     */
    List<RiskBbiView> getRiskBbiView(List<RiskBbiRuleStatisticsEntity> list);
}
