/*
 * Reads the rules of group leverages by rule id or by parent group leverage id, with locked and
 * unlocked variants.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageRuleTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupLeverageRuleRepository extends BaseRepository<RiskGroupLeverageRuleTable> {
    RiskGroupLeverageRuleTable getFirstById(Long id);

    /**
     * Locks the rules of every listed group leverage in one query, so it must be called within a
     * transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupLeverageRuleTable> findAllByGroupLeverageIdIn(List<Long> groupLeverageIds);


    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupLeverageRuleTable> findAllByGroupLeverageId(Long groupLeverageId);

    /**
     * Unlocked read of one group leverage's rules.
     */
    List<RiskGroupLeverageRuleTable> getAllByGroupLeverageId(Long groupLeverageId);
}
