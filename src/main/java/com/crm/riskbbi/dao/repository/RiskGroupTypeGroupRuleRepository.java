/*
 * Reads the rules of group type groups by rule id or by parent id, with locking find methods and
 * unlocked get methods.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupTypeGroupRuleTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupTypeGroupRuleRepository extends BaseRepository<RiskGroupTypeGroupRuleTable> {
    RiskGroupTypeGroupRuleTable getFirstById(Long id);

    /**
     * Locks the rules of every listed parent id in one query; if nothing matches, the result is an
     * empty list.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupTypeGroupRuleTable> findAllByGroupTypeGroupIdIn(List<Long> groupTypeGroupIds);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupTypeGroupRuleTable> findAllByGroupTypeGroupId(Long groupTypeGroupId);

    /**
     * Unlocked read of one parent's rules.
     */
    List<RiskGroupTypeGroupRuleTable> getAllByGroupTypeGroupId(Long groupTypeGroupId);
}
