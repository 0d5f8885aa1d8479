/*
 * Reads symbol detail rows by their own id or by parent symbol id, locking rows in the find
 * methods, and can also list every row with a non-null id.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageSymbolDetailTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupLeverageSymbolDetailRepository extends BaseRepository<RiskGroupLeverageSymbolDetailTable> {
    RiskGroupLeverageSymbolDetailTable getFirstById(Long id);

    /**
     * One locking query covers all listed symbol ids.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupLeverageSymbolDetailTable> findAllBySymbolIdIn(List<Long> symbolIds);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskGroupLeverageSymbolDetailTable> findAllBySymbolId(Long symbolId);

    /**
     * Unlocked read of one symbol's detail rows.
     */
    List<RiskGroupLeverageSymbolDetailTable> getAllBySymbolId(Long symbolId);

    /**
     * The id-not-null condition gives the derived query a filter, so it lists rows with an id and
     * takes no lock.
     */
    List<RiskGroupLeverageSymbolDetailTable> getAllByIdNotNull();
}
