/*
 * Accesses copy trade record rows by id and tests whether an order has already been recorded under
 * a copy trade.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCopyTradeRecordTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCopyTradeRecordRepository extends BaseRepository<RiskCopyTradeRecordTable> {
    /**
     * Write-locks the row inside the current transaction and returns null when it is absent.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCopyTradeRecordTable findFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCopyTradeRecordTable> findAllByIdIn(List<Long> ids);

    RiskCopyTradeRecordTable getFirstById(Long id);

    /**
     * True only when one row matches both the order and the copy trade id.
     */
    boolean existsByOrderAndCopyTradeId(Long order, Long copyTradeId);

}
