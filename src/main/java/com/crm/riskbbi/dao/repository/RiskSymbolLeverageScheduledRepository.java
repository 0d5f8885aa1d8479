/*
 * Derived queries for RiskSymbolLeverageScheduledTable rows, matched by id or by startWeekday
 * together with the lastTime field.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageScheduledTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.sql.Date;
import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * 风控品种杠杆定时数据(风控杠杆)-持久层接口
 */
@Repository
public interface RiskSymbolLeverageScheduledRepository extends BaseRepository<RiskSymbolLeverageScheduledTable> {

    RiskSymbolLeverageScheduledTable getFirstById(Long id);

    List<RiskSymbolLeverageScheduledTable> findAllByIdIn(List<Long> list);

    /**
     * Unlike getFirstById, this lookup write-locks the row until the transaction ends, so it needs
     * an active transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskSymbolLeverageScheduledTable findFirstById(Long id);
    /**
     * The weekday argument is compared with startWeekday; rows whose lastTime is on or before the
     * date match, while null lastTime never does.
     */
    List<RiskSymbolLeverageScheduledTable> findAllByStartWeekdayAndLastTimeLessThanEqual(Integer weekday, Date lastTime);
    /**
     * Picks up the startWeekday rows with no lastTime, which the previous query leaves out.
     */
    List<RiskSymbolLeverageScheduledTable> findAllByStartWeekdayAndLastTimeIsNull(Integer weekday);
}
