/*
 * Queries RiskSymbolGtcPendingSymbolDetailTable rows by symbolId, either taking pessimistic write
 * locks or reading without them.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingSymbolDetailTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * 风控品种GTC挂单品种详情-持久层接口
 */
@Repository
public interface RiskSymbolGtcPendingSymbolDetailRepository extends BaseRepository<RiskSymbolGtcPendingSymbolDetailTable> {

    RiskSymbolGtcPendingSymbolDetailTable getFirstById(Long id);

    /**
     * PESSIMISTIC_WRITE holds the returned rows locked until the surrounding transaction ends, so
     * this must run inside an active transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolGtcPendingSymbolDetailTable> findAllBySymbolIdIn(List<Long> list);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolGtcPendingSymbolDetailTable> findAllBySymbolId(Long symbolId);

    /**
     * Reads the same rows as findAllBySymbolId without taking a lock.
     */
    List<RiskSymbolGtcPendingSymbolDetailTable> getAllBySymbolId(Long symbolId);

    /**
     * Matches every row with a non-null id.
     */
    List<RiskSymbolGtcPendingSymbolDetailTable> getAllByIdNotNull();
}
