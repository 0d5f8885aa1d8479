/*
 * Accesses group type login rows by id, with locked and unlocked lookups, and checks whether a
 * login number is present.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupTypeLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupTypeLoginRepository extends BaseRepository<RiskGroupTypeLoginTable> {
    RiskGroupTypeLoginTable getFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskGroupTypeLoginTable findFirstById(Long id);

    /**
     * Ids that have no row are skipped, so the result may be shorter than the input.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupTypeLoginTable> findAllByIdIn(List<Long> ids);

    /**
     * True when any row holds this login number.
     */
    boolean existsByLogin(Long login);
}
