/*
 * Reads close-trade exclude-login rows either by their own id or by the close trade id they belong
 * to, and the find methods lock the rows they return.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCloseTradeExcludeLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCloseTradeExcludeLoginRepository extends BaseRepository<RiskCloseTradeExcludeLoginTable> {
    /**
     * Plain read that returns null when no row has this id.
     */
    RiskCloseTradeExcludeLoginTable getFirstById(Long id);

    /**
     * Locks all rows belonging to any of the listed close trade ids in one query.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCloseTradeExcludeLoginTable> findAllByCloseTradeIdIn(List<Long> CloseTradeIds);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCloseTradeExcludeLoginTable> findAllByCloseTradeId(Long CloseTradeId);

    /**
     * Unlocked read of the same rows that findAllByCloseTradeId locks.
     */
    List<RiskCloseTradeExcludeLoginTable> getAllByCloseTradeId(Long CloseTradeId);
}
