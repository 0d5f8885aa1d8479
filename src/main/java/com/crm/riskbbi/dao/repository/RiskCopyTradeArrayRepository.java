/*
 * Reads copy trade array rows by id or id list, locking them in the find methods and reading
 * plainly in getFirstById.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import javax.persistence.LockModeType;

import org.springframework.data.jpa.repository.Lock;
import org.springframework.stereotype.Repository;

@Repository
public interface RiskCopyTradeArrayRepository extends BaseRepository<RiskCopyTradeArrayTable> {

    @Lock(LockModeType.PESSIMISTIC_WRITE)
    RiskCopyTradeArrayTable findFirstById(Long id);

    /**
     * Ids that have no row are simply absent from the result, so the list can be shorter than the
     * input.
     */
    @Lock(LockModeType.PESSIMISTIC_WRITE)
    List<RiskCopyTradeArrayTable> findAllByIdIn(List<Long> ids);

    /**
     * Unlocked read that returns null when the id is not found.
     */
    RiskCopyTradeArrayTable getFirstById(Long id);
}
