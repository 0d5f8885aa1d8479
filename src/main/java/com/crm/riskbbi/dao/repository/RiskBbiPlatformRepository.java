/*
 * Fetches platform rows tied to bbi ids: the find methods lock rows for update, and the get method
 * only reads them.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskBbiPlatformTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskBbiPlatformRepository extends BaseRepository<RiskBbiPlatformTable> {

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiPlatformTable> findAllByBbiId(Long bbiId);

    /**
     * A single query locks every row that matches any id in the list.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskBbiPlatformTable> findAllByBbiIdIn(List<Long> bbiIds);

    /**
     * Reads the same rows as findAllByBbiId without taking a lock.
     */
    List<RiskBbiPlatformTable> getAllByBbiId(Long bbiId);

}
