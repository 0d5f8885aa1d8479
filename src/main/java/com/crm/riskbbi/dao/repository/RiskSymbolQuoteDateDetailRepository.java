/*
 * Queries RiskSymbolQuoteDateDetailTable rows by symbolId, locking or unlocked, singly or for
 * several symbols.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskSymbolQuoteDateDetailTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

/**
 * 风控品种报价时间详情-持久层接口
 */
@Repository
public interface RiskSymbolQuoteDateDetailRepository extends BaseRepository<RiskSymbolQuoteDateDetailTable> {

    RiskSymbolQuoteDateDetailTable getFirstById(Long id);

    /**
     * Write-locks every returned row until the transaction ends and requires an active
     * transaction.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolQuoteDateDetailTable> findAllBySymbolIdIn(List<Long> list);

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskSymbolQuoteDateDetailTable> findAllBySymbolId(Long symbolId);

    /**
     * Same rows as findAllBySymbolId, read without a lock.
     */
    List<RiskSymbolQuoteDateDetailTable> getAllBySymbolId(Long symbolId);

    List<RiskSymbolQuoteDateDetailTable> getAllByIdNotNull();

    /**
     * Unlocked bulk read: the non-null id condition matches every row, so the result is the rows
     * whose symbolId is in the list.
     */
    List<RiskSymbolQuoteDateDetailTable> getAllByIdNotNullAndSymbolIdIn(List<Long> ids);
}
