/*
 * Declares no queries of its own, so callers use only what BaseRepository provides for record
 * rows.
 */
package com.crm.riskbbi.dao.repository;

import com.crm.rely.backend.core.pojo.table.RiskBbiRecordTable;
import com.crm.rely.backend.dao.repository.BaseRepository;

import org.springframework.stereotype.Repository;

@Repository
public interface RiskBbiRecordRepository extends BaseRepository<RiskBbiRecordTable> {

}
