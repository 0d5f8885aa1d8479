/*
 * Stores a single profit-check setting per bbi id and derives the check interval from its daily
 * frequency. save deletes any existing rows for the id and writes one new row. delete clears the
 * rows for many ids, and getProfit returns the first stored row.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.entity.risk.bbi.profit.RiskBbiProfitAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiProfitTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskBbiProfitRepository;
import com.crm.riskbbi.service.RiskBbiProfitService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskBbiProfitServiceImpl implements RiskBbiProfitService {

    @Autowired
    private RiskBbiProfitRepository riskBbiProfitRepository;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long bbiId, RiskBbiProfitAddEntity entity) throws ServiceException {
        List<RiskBbiProfitTable> riskBbiProfitDeleteTables = riskBbiProfitRepository.findAllByBbiId(bbiId);
        if (riskBbiProfitDeleteTables != null && riskBbiProfitDeleteTables.size() > 0) {
            riskBbiProfitRepository.deleteInBatch(riskBbiProfitDeleteTables);
        }

        // A null entity only clears the setting, because the delete above has already run.
        if (entity == null) {
            return;
        }

        RiskBbiProfitTable riskBbiProfitTable = new RiskBbiProfitTable();
        BeanUtils.copyProperties(entity, riskBbiProfitTable);

        // A missing or non-positive frequency falls back to 3 checks a day, which also keeps the
        // division below from dividing by zero.
        if (riskBbiProfitTable.getFrequency() == null || riskBbiProfitTable.getFrequency() <= 0) {
            riskBbiProfitTable.setFrequency(3);
        }

        // checks per day -> seconds between checks
        riskBbiProfitTable.setIntervalTime(24 * 60 * 60 / riskBbiProfitTable.getFrequency());
        riskBbiProfitRepository.save(riskBbiProfitTable);

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> bbiIds) throws ServiceException {
        // Removes all rows for the listed ids in one batch; no delete call is made when none
        // match.
        List<RiskBbiProfitTable> riskBbiProfitTables = riskBbiProfitRepository.findAllByBbiIdIn(bbiIds);
        if (riskBbiProfitTables != null && riskBbiProfitTables.size() > 0) {
            riskBbiProfitRepository.deleteInBatch(riskBbiProfitTables);
        }
    }

    @Override
    public RiskBbiProfitTable getProfit(Long bbiId) throws ServiceException {
        // Reads without a transaction of its own. Because save keeps at most one row per id, the
        // first row is the only one unless rows were written elsewhere.
        RiskBbiProfitTable riskBbiProfitTable = riskBbiProfitRepository.getFirstByBbiId(bbiId);

        return riskBbiProfitTable;
    }
}
