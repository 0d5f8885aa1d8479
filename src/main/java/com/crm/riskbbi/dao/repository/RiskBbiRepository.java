/*
 * Loads bbi rows by id, by id list or by valid flag, with locking find variants for updates and
 * unlocked get variants for reads.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskBbiTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskBbiRepository extends BaseRepository<RiskBbiTable> {
    /**
     * Write-locks and returns the row with this id, or null if there is no such row.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskBbiTable findFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiTable> findAllByIdIn(List<Long> ids);

    RiskBbiTable getFirstById(Long id);

    /**
     * Unlocked filter on the valid column; findAllByValid below is its locking twin.
     */
    List<RiskBbiTable> getAllByValid(Integer valid);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiTable> findAllByValid(Integer valid);
}
