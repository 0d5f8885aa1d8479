/*
 * Loads the exclude-login rows attached to one bbi id or a list of them, either write-locked for
 * update or as plain reads.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskBbiExcludeLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskBbiExcludeLoginRepository extends BaseRepository<RiskBbiExcludeLoginTable> {

    /**
     * Takes a pessimistic write lock on the matched rows, so it needs an active transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiExcludeLoginTable> findAllByBbiId(Long bbiId);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiExcludeLoginTable> findAllByBbiIdIn(List<Long> bbiIds);

    /**
     * Same filter as findAllByBbiId but takes no lock.
     */
    List<RiskBbiExcludeLoginTable> getAllByBbiId(Long bbiId);
}
