/*
 * Reads the rules of group type logins by rule id or by parent group type login id, locking rows
 * in the find methods.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupTypeLoginRuleTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupTypeLoginRuleRepository extends BaseRepository<RiskGroupTypeLoginRuleTable> {
    /**
     * Unlocked read that returns null when the id is absent.
     */
    RiskGroupTypeLoginRuleTable getFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupTypeLoginRuleTable> findAllByGroupTypeLoginIdIn(List<Long> groupTypeLoginIds);

    /**
     * Locks this login's rules for update, which needs an active transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupTypeLoginRuleTable> findAllByGroupTypeLoginId(Long groupTypeLoginId);

    /**
     * Returns the same rows as findAllByGroupTypeLoginId without a lock.
     */
    List<RiskGroupTypeLoginRuleTable> getAllByGroupTypeLoginId(Long groupTypeLoginId);
}
