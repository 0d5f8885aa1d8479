/*
 * Spring Data derived lookups for RiskSymbolQuoteDateTable rows by id, singly or as a list.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolQuoteDateTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种报价时间(风控品种报价时间)-持久层接口
 */
@Repository
public interface RiskSymbolQuoteDateRepository extends BaseRepository<RiskSymbolQuoteDateTable> {

    RiskSymbolQuoteDateTable getFirstById(Long id);

    List<RiskSymbolQuoteDateTable> findAllByIdIn(List<Long> list);

    /**
     * Same query as getFirstById, returning null when no row has the id.
     */
    RiskSymbolQuoteDateTable findFirstById(Long id);
}
