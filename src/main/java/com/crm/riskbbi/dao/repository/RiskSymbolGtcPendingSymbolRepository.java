/*
 * Derived queries over RiskSymbolGtcPendingSymbolTable rows: lookups by id, a name-existence
 * check, and a read of all rows.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingSymbolTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种GTC挂单品种(风控品种挂单)-持久层接口
 */
@Repository
public interface RiskSymbolGtcPendingSymbolRepository extends BaseRepository<RiskSymbolGtcPendingSymbolTable> {

    RiskSymbolGtcPendingSymbolTable getFirstById(Long id);

    List<RiskSymbolGtcPendingSymbolTable> findAllByIdIn(List<Long> list);

    RiskSymbolGtcPendingSymbolTable findFirstById(Long id);

    /**
     * True when at least one row already has exactly this name.
     */
    boolean existsByName(String name);
    /**
     * Returns all rows with a non-null id.
     */
    List<RiskSymbolGtcPendingSymbolTable> getAllByIdNotNull();
}
