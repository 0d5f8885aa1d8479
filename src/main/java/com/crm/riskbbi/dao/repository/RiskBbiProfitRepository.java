/*
 * Fetches profit rows by bbi id, locking them for update in the find methods and reading plainly
 * in getFirstByBbiId.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskBbiProfitTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskBbiProfitRepository extends BaseRepository<RiskBbiProfitTable> {

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiProfitTable> findAllByBbiId(Long bbiId);

    /**
     * Batch form of findAllByBbiId that locks the matches for all listed ids at once.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiProfitTable> findAllByBbiIdIn(List<Long> bbiIds);

    /**
     * Unlocked read of a single row: if several rows share the bbi id, only the first is returned,
     * and null comes back when there is none.
     */
    RiskBbiProfitTable getFirstByBbiId(Long bbiId);

}
