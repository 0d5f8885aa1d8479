/*
 * Reads group leverage rows by id or id list and checks whether a group code exists; none of its
 * queries take a lock.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public interface RiskGroupLeverageRepository extends BaseRepository<RiskGroupLeverageTable> {
    RiskGroupLeverageTable getFirstById(Long id);

    List<RiskGroupLeverageTable> findAllByIdIn(List<Long> ids);

    RiskGroupLeverageTable findFirstById(Long id);

    /**
     * True when any row already has this group code.
     */
    boolean existsByGroupCode(String groupCode);
}
