/*
 * Spring Data derived lookups for RiskSymbolLeverageTable rows by id, one at a time or in a batch.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种杠杆(风控杠杆)-持久层接口
 */
@Repository
public interface RiskSymbolLeverageRepository extends BaseRepository<RiskSymbolLeverageTable> {

    RiskSymbolLeverageTable getFirstById(Long id);

    /**
     * Returns only the ids that exist, in no order the method name sets.
     */
    List<RiskSymbolLeverageTable> findAllByIdIn(List<Long> list);

    RiskSymbolLeverageTable findFirstById(Long id);
}
