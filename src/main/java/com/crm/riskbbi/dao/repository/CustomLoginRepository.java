/*
 * Reads custom login rows by login number through a query Spring Data derives from the method
 * name.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.CustomLoginTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface CustomLoginRepository extends BaseRepository<CustomLoginTable> {
    /**
     * Returns null when no row has this login.
     */
    CustomLoginTable findFirstByLogin(Long login);
}
