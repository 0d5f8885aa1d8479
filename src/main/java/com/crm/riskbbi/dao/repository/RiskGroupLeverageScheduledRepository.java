/*
 * Reads scheduled group leverage rows by id, by id list, or by start weekday together with last
 * run time; none of these queries lock rows.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageScheduledTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.sql.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupLeverageScheduledRepository extends BaseRepository<RiskGroupLeverageScheduledTable>{
    RiskGroupLeverageScheduledTable getFirstById(Long id);

    List<RiskGroupLeverageScheduledTable> findAllByIdIn(List<Long> ids);

    RiskGroupLeverageScheduledTable findFirstById(Long id);

    /**
     * Matches rows for the weekday whose lastTime is on or before the given date; rows with a null
     * lastTime fail that comparison in SQL and are fetched by the IsNull query below.
     */
    List<RiskGroupLeverageScheduledTable> findAllByStartWeekdayAndLastTimeLessThanEqual(Integer weekday, Date lastTime);

    /**
     * Picks up the rows for the weekday that have no lastTime yet.
     */
    List<RiskGroupLeverageScheduledTable> findAllByStartWeekdayAndLastTimeIsNull(Integer weekday);
}
