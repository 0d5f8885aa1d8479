/*
 * Accesses close-trade login rows by id in locked or unlocked form, and checks whether a login
 * number is already present.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCloseTradeLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCloseTradeLoginRepository extends BaseRepository<RiskCloseTradeLoginTable> {
    RiskCloseTradeLoginTable getFirstById(Long id);

    /**
     * Locks the row for update until the transaction ends, and returns null if the row is absent.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCloseTradeLoginTable findFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCloseTradeLoginTable> findAllByIdIn(List<Long> ids);

    /**
     * Answers with a boolean and does not return the row.
     */
    boolean existsByLogin(Long login);
}
