/*
 * Fetches the login rows tied to bbi ids, for one id or a list, in locked or unlocked form.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskBbiLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskBbiLoginRepository extends BaseRepository<RiskBbiLoginTable> {
    /**
     * Matched rows stay write-locked until the surrounding transaction ends, so other callers that
     * lock the same rows wait.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiLoginTable> findAllByBbiId(Long bbiId);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiLoginTable> findAllByBbiIdIn(List<Long> bbiIds);

    /**
     * Unlocked counterpart of findAllByBbiId.
     */
    List<RiskBbiLoginTable> getAllByBbiId(Long bbiId);
}
