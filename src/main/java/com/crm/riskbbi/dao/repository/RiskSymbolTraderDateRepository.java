/*
 * Spring Data derived queries for RiskSymbolTraderDateTable rows by id, singly or in a batch.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolTraderDateTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种交易时间(#风控品种交易时间#)-持久层接口
 */
@Repository
public interface RiskSymbolTraderDateRepository extends BaseRepository<RiskSymbolTraderDateTable> {

    RiskSymbolTraderDateTable getFirstById(Long id);

    List<RiskSymbolTraderDateTable> findAllByIdIn(List<Long> list);

    /**
     * getFirstById and findFirstById derive the same query and return null when the id is absent.
     */
    RiskSymbolTraderDateTable findFirstById(Long id);
}
