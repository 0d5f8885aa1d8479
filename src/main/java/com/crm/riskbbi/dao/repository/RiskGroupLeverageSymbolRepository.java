/*
 * Reads group leverage symbol rows by id or id list, checks whether a name exists and lists rows;
 * no method here locks rows.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageSymbolTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupLeverageSymbolRepository extends BaseRepository<RiskGroupLeverageSymbolTable> {
    RiskGroupLeverageSymbolTable getFirstById(Long id);

    List<RiskGroupLeverageSymbolTable> findAllByIdIn(List<Long> ids);

    RiskGroupLeverageSymbolTable findFirstById(Long id);

    /**
     * True when any row already uses this name.
     */
    boolean existsByName(String name);

    /**
     * Lists every row whose id is not null, without a lock.
     */
    List<RiskGroupLeverageSymbolTable> getAllByIdNotNull();
}
