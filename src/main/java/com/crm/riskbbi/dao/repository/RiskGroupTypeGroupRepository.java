/*
 * Accesses group type group rows by id, locked for updates or plain for reads, and checks whether
 * a group code exists.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupTypeGroupTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupTypeGroupRepository extends BaseRepository<RiskGroupTypeGroupTable> {
    RiskGroupTypeGroupTable getFirstById(Long id);

    /**
     * Write-locks the row until the transaction ends, and returns null if the row is absent.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskGroupTypeGroupTable findFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupTypeGroupTable> findAllByIdIn(List<Long> ids);

    /**
     * Returns only a boolean; no row is returned.
     */
    boolean existsByGroupCode(String groupCode);
}
