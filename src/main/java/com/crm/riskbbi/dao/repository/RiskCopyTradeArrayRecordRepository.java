/*
 * Accesses copy-trade-array record rows by id and checks whether a given order is already recorded
 * under a copy trade array.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayRecordTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCopyTradeArrayRecordRepository extends BaseRepository<RiskCopyTradeArrayRecordTable> {
    /**
     * Write-locks the row, which requires an active transaction, and returns null when nothing
     * matches.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCopyTradeArrayRecordTable findFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCopyTradeArrayRecordTable> findAllByIdIn(List<Long> ids);

    RiskCopyTradeArrayRecordTable getFirstById(Long id);

    /**
     * True only when a single row has both this order and this array id, so order 5 under array 7
     * does not match a row with order 5 under array 8.
     */
    boolean existsByOrderAndCopyTradeArrayId(Long order, Long copyTradeArrayId);
}
