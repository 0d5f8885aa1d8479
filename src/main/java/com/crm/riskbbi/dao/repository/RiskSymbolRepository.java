/*
 * Spring Data derived lookups for RiskSymbolTable rows by id, one at a time or as a batch.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控用品种-持久层接口
 */
@Repository
public interface RiskSymbolRepository extends BaseRepository<RiskSymbolTable> {

    RiskSymbolTable getFirstById(Long id);

    List<RiskSymbolTable> findAllByIdIn(List<Long> list);

    /**
     * Same derived query as getFirstById.
     */
    RiskSymbolTable findFirstById(Long id);
}
