/*
 * Reads RiskSymbolTraderDateDetailTable rows by symbolId, with locking and non-locking forms for a
 * single symbol or several.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolTraderDateDetailTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * 风控品种交易时间详情-持久层接口
 */
@Repository
public interface RiskSymbolTraderDateDetailRepository extends BaseRepository<RiskSymbolTraderDateDetailTable> {

    RiskSymbolTraderDateDetailTable getFirstById(Long id);

    /**
     * PESSIMISTIC_WRITE keeps the selected rows locked until the enclosing transaction completes,
     * so an active transaction is required.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolTraderDateDetailTable> findAllBySymbolIdIn(List<Long> list);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolTraderDateDetailTable> findAllBySymbolId(Long symbolId);

    /**
     * Reads the same rows as findAllBySymbolId but takes no lock.
     */
    List<RiskSymbolTraderDateDetailTable> getAllBySymbolId(Long symbolId);

    List<RiskSymbolTraderDateDetailTable> getAllByIdNotNull();

    /**
     * Because the id condition matches every row, this returns, unlocked, the rows whose symbolId
     * is listed.
     */
    List<RiskSymbolTraderDateDetailTable> getAllByIdNotNullAndSymbolIdIn(List<Long> ids);
}
