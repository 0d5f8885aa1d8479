/*
 * Derived queries over RiskSymbolRecordTable rows, matched by id, by symbolId, or by a symbol
 * value paired with a symbolId.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolRecordTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控用品种操作记录-持久层接口
 */
@Repository
public interface RiskSymbolRecordRepository extends BaseRepository<RiskSymbolRecordTable> {

    /**
     * True when a row has this symbolId and its symbol is any of the listed strings.
     */
    boolean existsBySymbolInAndSymbolId(List<String> list,Long id);

    RiskSymbolRecordTable getFirstById(Long id);

    List<RiskSymbolRecordTable> findAllByIdIn(List<Long> list);

    /**
     * Collects the records of several symbolIds in one query.
     */
    List<RiskSymbolRecordTable> findAllBySymbolIdIn(List<Long> list);

    RiskSymbolRecordTable findFirstById(Long id);

    /**
     * Single-value form of the check above: symbol must equal the string exactly.
     */
    boolean existsBySymbolAndSymbolId(String symbol, Long symbolId);
}
