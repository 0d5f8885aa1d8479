/*
 * Keeps the login rows attached to one bbi id: save replaces them wholesale, delete removes those
 * of several ids, and getLogins reads them back as "login:server" strings. The write methods run
 * in a transaction rolled back on any exception, so a failed insert in save also restores the rows
 * it deleted first.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.entity.risk.bbi.login.RiskBbiLoginAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiLoginTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.CustomLoginRepository;
import com.crm.riskbbi.dao.repository.RiskBbiLoginRepository;
import com.crm.riskbbi.service.RiskBbiLoginService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskBbiLoginServiceImpl implements RiskBbiLoginService {

    private final static Logger log = LoggerFactory.getLogger(RiskBbiLoginServiceImpl.class);

    @Autowired
    private CustomLoginRepository customLoginRepository;

    @Autowired
    private RiskBbiLoginRepository riskBbiLoginRepository;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long bbiId, List<RiskBbiLoginAddEntity> entities) throws ServiceException {
        // Existing rows are deleted before anything is inserted, so save replaces rather than
        // merges; a null or empty entities list therefore leaves the bbi id with no logins.
        List<RiskBbiLoginTable> riskBbiLoginTables = riskBbiLoginRepository.findAllByBbiId(bbiId);
        if (riskBbiLoginTables != null && riskBbiLoginTables.size() > 0) {
            riskBbiLoginRepository.deleteInBatch(riskBbiLoginTables);
        }

        if (entities == null || entities.size() <= 0) {
            return;
        }

        List<RiskBbiLoginTable> riskBbiLoginTableArrayList = new ArrayList<>(entities.size());
        for (RiskBbiLoginAddEntity riskBbiLoginAddEntity : entities) {
            RiskBbiLoginTable riskBbiLoginTable = new RiskBbiLoginTable();
            // Only same-named properties are copied; the bbiId argument is not applied to these
            // rows, which get only what copyProperties takes from each entity.
            BeanUtils.copyProperties(riskBbiLoginAddEntity, riskBbiLoginTable);
            riskBbiLoginTableArrayList.add(riskBbiLoginTable);
        }
        if (riskBbiLoginTableArrayList.size() > 0) {
            riskBbiLoginRepository.save(riskBbiLoginTableArrayList);
        }
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> bbiIds) throws ServiceException {
        // Removes the login rows of every given id in one batch; ids with no rows are simply
        // skipped.
        List<RiskBbiLoginTable> riskBbiLoginTables = riskBbiLoginRepository.findAllByBbiIdIn(bbiIds);
        if (riskBbiLoginTables != null && riskBbiLoginTables.size() > 0) {
            riskBbiLoginRepository.deleteInBatch(riskBbiLoginTables);
        }
    }

    @Override
    public List<String> getLogins(Long bbiId) throws ServiceException {
        // Each row becomes "login:server", e.g. login 1001 on server s1 gives "1001:s1", in the
        // order the repository returns them.
        List<RiskBbiLoginTable> riskBbiLoginTables = riskBbiLoginRepository.getAllByBbiId(bbiId);
        if (riskBbiLoginTables != null && riskBbiLoginTables.size() > 0) {
            List<String> logins = new ArrayList<>(riskBbiLoginTables.size());
            for (RiskBbiLoginTable riskBbiLoginTable : riskBbiLoginTables) {
                logins.add(riskBbiLoginTable.getLogin() + ":" + riskBbiLoginTable.getServer());
            }
            return logins;
        }
        // Returns null rather than an empty list when the id has no rows, so callers must check
        // for null.
        return null;
    }
}
