/*
 * Reads copy trade rows by id or id list; the find methods write-lock the rows, and getFirstById
 * reads them without a lock.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCopyTradeTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCopyTradeRepository extends BaseRepository<RiskCopyTradeTable> {

    /**
     * Returns null rather than throwing when the id has no row.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCopyTradeTable findFirstById(Long id);

    /**
     * Locks every listed row that exists in one query.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCopyTradeTable> findAllByIdIn(List<Long> ids);

    RiskCopyTradeTable getFirstById(Long id);
}
