/*
 * Derived queries that load RiskSymbolGtcPendingTable rows by primary key, one at a time or
 * several in one call.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种GTC挂单(风控品种挂单)-持久层接口
 */
@Repository
public interface RiskSymbolGtcPendingRepository extends BaseRepository<RiskSymbolGtcPendingTable> {

    RiskSymbolGtcPendingTable getFirstById(Long id);

    /**
     * Returns the rows whose id is in the list; ids with no row are simply absent from the result.
     */
    List<RiskSymbolGtcPendingTable> findAllByIdIn(List<Long> list);

    RiskSymbolGtcPendingTable findFirstById(Long id);
}
