/*
 * Spring Data derived queries over RiskImportTradeRecordTable rows, fetched by their own id or in
 * bulk by the importTradeId each record carries.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskImportTradeRecordTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控导入交易记录-持久层接口
 */
@Repository
public interface RiskImportTradeRecordRepository extends BaseRepository<RiskImportTradeRecordTable> {

    RiskImportTradeRecordTable getFirstById(Long id);

    List<RiskImportTradeRecordTable> findAllByIdIn(List<Long> list);

    /**
     * Derives the same query as getFirstById: the first row with this id, or null when none
     * matches.
     */
    RiskImportTradeRecordTable findFirstById(Long id);
    /**
     * Returns every record whose importTradeId is one of the given ids.
     */
    List<RiskImportTradeRecordTable> findAllByImportTradeIdIn(List<Long> ids);
}
