/*
 * Derived queries for RiskSymbolGtcPendingScheduledTable rows, including two lookups by weekday
 * and the lastTime field.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingScheduledTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.sql.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种GTC挂单定时数据(风控品种定时功能)-持久层接口
 */
@Repository
public interface RiskSymbolGtcPendingScheduledRepository extends BaseRepository<RiskSymbolGtcPendingScheduledTable> {

    RiskSymbolGtcPendingScheduledTable getFirstById(Long id);

    List<RiskSymbolGtcPendingScheduledTable> findAllByIdIn(List<Long> list);

    RiskSymbolGtcPendingScheduledTable findFirstById(Long id);
    /**
     * Matches rows for this weekday whose lastTime is on or before the given date, so weekday 3
     * with a given date skips weekday-3 rows stamped later than it; rows with a null lastTime
     * never satisfy the comparison.
     */
    List<RiskSymbolGtcPendingScheduledTable> findAllByWeekdayAndLastTimeLessThanEqual(Integer weekday, Date lastTime);
    /**
     * Covers the weekday rows whose lastTime has never been set, which the LessThanEqual query
     * cannot return.
     */
    List<RiskSymbolGtcPendingScheduledTable> findAllByWeekdayAndLastTimeIsNull(Integer weekday);
}
