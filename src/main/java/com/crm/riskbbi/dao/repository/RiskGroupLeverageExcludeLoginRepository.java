/*
 * Reads group leverage exclude-login rows by their own id or by parent group leverage id, and the
 * find methods lock the rows they return.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageExcludeLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupLeverageExcludeLoginRepository extends BaseRepository<RiskGroupLeverageExcludeLoginTable> {
    /**
     * Unlocked read that returns null when the id is absent.
     */
    RiskGroupLeverageExcludeLoginTable getFirstById(Long id);

    /**
     * One locking query covers all listed group leverage ids.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupLeverageExcludeLoginTable> findAllByGroupLeverageIdIn(List<Long> groupLeverageIds);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupLeverageExcludeLoginTable> findAllByGroupLeverageId(Long groupLeverageId);

    /**
     * Unlocked read of the rows that findAllByGroupLeverageId locks.
     */
    List<RiskGroupLeverageExcludeLoginTable> getAllByGroupLeverageId(Long groupLeverageId);
}
