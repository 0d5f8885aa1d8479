/*
 * Derived queries for RiskSymbolLeverageSymbolTable rows by id, plus a check on name and a read of
 * all rows.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageSymbolTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 风控品种杠杆品种(风控杠杆)-持久层接口
 */
@Repository
public interface RiskSymbolLeverageSymbolRepository extends BaseRepository<RiskSymbolLeverageSymbolTable> {

    RiskSymbolLeverageSymbolTable getFirstById(Long id);

    List<RiskSymbolLeverageSymbolTable> findAllByIdIn(List<Long> list);

    RiskSymbolLeverageSymbolTable findFirstById(Long id);

    /**
     * True when any row already holds this exact name.
     */
    boolean existsByName(String name);

    /**
     * Returns each row with a non-null id.
     */
    List<RiskSymbolLeverageSymbolTable> getAllByIdNotNull();
}
