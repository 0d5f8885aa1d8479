/*
 * Reads the target rows of copy trade arrays, by their own id or by parent array id, with locked
 * and unlocked variants.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayToTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCopyTradeArrayToRepository extends BaseRepository<RiskCopyTradeArrayToTable> {
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCopyTradeArrayToTable findFirstById(Long id);

    /**
     * Locks all target rows of every listed array in one query.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCopyTradeArrayToTable> findAllByCopyTradeArrayIdIn(List<Long> copyTradeArrayId);

    RiskCopyTradeArrayToTable getFirstById(Long id);

    /**
     * Although it returns a list, the First keyword limits the query to one row, so the list holds
     * at most one element; use getAllByCopyTradeArrayIdIn to get every row.
     */
    List<RiskCopyTradeArrayToTable> getFirstByCopyTradeArrayId(Long copyTradeArrayId);

    /**
     * Unlocked read of all targets for several arrays.
     */
    List<RiskCopyTradeArrayToTable> getAllByCopyTradeArrayIdIn(List<Long> copyTradeArrayIds);
}
