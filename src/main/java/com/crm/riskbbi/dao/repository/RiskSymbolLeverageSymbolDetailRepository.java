/*
 * Fetches RiskSymbolLeverageSymbolDetailTable rows by symbolId, with locking variants that take
 * pessimistic write locks and plain variants that do not.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageSymbolDetailTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * 风控品种杠杆品种详情-持久层接口
 */
@Repository
public interface RiskSymbolLeverageSymbolDetailRepository extends BaseRepository<RiskSymbolLeverageSymbolDetailTable> {

    RiskSymbolLeverageSymbolDetailTable getFirstById(Long id);

    /**
     * The returned rows stay write-locked until the enclosing transaction finishes; this needs an
     * active transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolLeverageSymbolDetailTable> findAllBySymbolIdIn(List<Long> list);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolLeverageSymbolDetailTable> findAllBySymbolId(Long symbolId);

    /**
     * Unlocked read of the rows findAllBySymbolId would lock.
     */
    List<RiskSymbolLeverageSymbolDetailTable> getAllBySymbolId(Long symbolId);

    /**
     * Matches every row whose id is non-null.
     */
    List<RiskSymbolLeverageSymbolDetailTable> getAllByIdNotNull();
}
