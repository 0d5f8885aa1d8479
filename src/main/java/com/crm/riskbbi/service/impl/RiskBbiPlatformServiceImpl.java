/*
 * Keeps the set of platform names attached to each bbi id. save replaces the whole set for an id
 * by deleting its rows and inserting copies of the given entities. delete clears the rows of
 * several ids, and getPlatForms reads the names back. With rollbackFor set to Exception, each
 * write rolls back on checked as well as unchecked exceptions, which keeps each save's delete and
 * insert together.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.entity.risk.bbi.platform.RiskBbiPlatformAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiPlatformTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskBbiPlatformRepository;
import com.crm.riskbbi.service.RiskBbiPlatformService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskBbiPlatformServiceImpl implements RiskBbiPlatformService {

    @Autowired
    private RiskBbiPlatformRepository riskBbiPlatformRepository;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long bbiId, List<RiskBbiPlatformAddEntity> entities) throws ServiceException {
        List<RiskBbiPlatformTable> riskBbiPlatformDeleteTables = riskBbiPlatformRepository.findAllByBbiId(bbiId);
        if (riskBbiPlatformDeleteTables != null && riskBbiPlatformDeleteTables.size() > 0) {
            riskBbiPlatformRepository.deleteInBatch(riskBbiPlatformDeleteTables);
        }

        if (entities == null || entities.size() <= 0) {
            return;
        }

        List<RiskBbiPlatformTable> riskBbiPlatformTables = new ArrayList<>(entities.size());
        for (RiskBbiPlatformAddEntity riskBbiPlatformAddEntity : entities) {
            RiskBbiPlatformTable riskBbiPlatformTable = new RiskBbiPlatformTable();
            // The new row takes every same-named property from the entity; the bbiId argument is
            // not copied into it.
            BeanUtils.copyProperties(riskBbiPlatformAddEntity, riskBbiPlatformTable);
            riskBbiPlatformTables.add(riskBbiPlatformTable);
        }

        if (riskBbiPlatformTables.size() > 0) {
            riskBbiPlatformRepository.save(riskBbiPlatformTables);
        }
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> bbiIds) throws ServiceException {
        // Batch-deletes all rows for the listed ids in one call; the call is skipped when the
        // lookup finds none.
        List<RiskBbiPlatformTable> riskBbiPlatformDeleteTables = riskBbiPlatformRepository.findAllByBbiIdIn(bbiIds);
        if (riskBbiPlatformDeleteTables != null && riskBbiPlatformDeleteTables.size() > 0) {
            riskBbiPlatformRepository.deleteInBatch(riskBbiPlatformDeleteTables);
        }
    }


    @Override
    public List<String> getPlatForms(Long bbiId) throws ServiceException {
        List<RiskBbiPlatformTable> riskBbiPlatformTables = riskBbiPlatformRepository.getAllByBbiId(bbiId);
        if (riskBbiPlatformTables != null && riskBbiPlatformTables.size() > 0) {
            // A capacity of 2 is only a starting size; the list grows to hold every row.
            List<String> platForms = new ArrayList<>(2);
            for (RiskBbiPlatformTable bbiPlatformTable : riskBbiPlatformTables) {
                platForms.add(bbiPlatformTable.getPlatform());
            }
            return platForms;

        }
        return null;
    }
}
