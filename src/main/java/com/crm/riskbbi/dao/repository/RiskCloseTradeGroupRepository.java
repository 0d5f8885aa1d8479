/*
 * Accesses close-trade group rows by id, with locked lookups for updates, and checks whether a
 * group code is already present.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCloseTradeGroupTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCloseTradeGroupRepository extends BaseRepository<RiskCloseTradeGroupTable> {
    /**
     * Unlocked single-row read that returns null if the id is absent.
     */
    RiskCloseTradeGroupTable getFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCloseTradeGroupTable findFirstById(Long id);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCloseTradeGroupTable> findAllByIdIn(List<Long> ids);

    /**
     * True when at least one row already has this group code.
     */
    boolean existsByGroupCode(String groupCode);
}
