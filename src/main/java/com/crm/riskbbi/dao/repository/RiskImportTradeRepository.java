/*
 * Spring Data derived lookups for RiskImportTradeTable rows by id, one at a time or as a batch.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskImportTradeTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控导入交易-持久层接口
 */
@Repository
public interface RiskImportTradeRepository extends BaseRepository<RiskImportTradeTable> {

    RiskImportTradeTable getFirstById(Long id);

    List<RiskImportTradeTable> findAllByIdIn(List<Long> list);

    /**
     * getFirstById and findFirstById derive the same query and return null when no row has the id.
     */
    RiskImportTradeTable findFirstById(Long id);
}
