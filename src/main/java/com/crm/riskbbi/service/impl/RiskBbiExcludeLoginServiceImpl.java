/*
 * Replaces, removes and reads the login exclusions stored for each bbi id. save deletes every
 * existing row for the id and then inserts rows copied from the given entities. delete removes the
 * rows for several ids at once, and getLogins returns the stored rows as "login:server" strings.
 * Each write method runs in its own transaction, so a failed insert also undoes the delete that
 * came before it.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.entity.risk.bbi.exclude.login.RiskBbiExcludeLoginAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiExcludeLoginTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.CustomLoginRepository;
import com.crm.riskbbi.dao.repository.RiskBbiExcludeLoginRepository;
import com.crm.riskbbi.service.RiskBbiExcludeLoginService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskBbiExcludeLoginServiceImpl implements RiskBbiExcludeLoginService {

    private final static Logger log = LoggerFactory.getLogger(RiskBbiExcludeLoginServiceImpl.class);

    @Autowired
    private CustomLoginRepository customLoginRepository;

    @Autowired
    private RiskBbiExcludeLoginRepository riskBbiExcludeLoginRepository;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long bbiId, List<RiskBbiExcludeLoginAddEntity> entities) throws ServiceException {

        List<RiskBbiExcludeLoginTable> riskBbiExcludeLoginDeleteTables = riskBbiExcludeLoginRepository.findAllByBbiId(bbiId);
        if (riskBbiExcludeLoginDeleteTables != null && riskBbiExcludeLoginDeleteTables.size() > 0) {
            riskBbiExcludeLoginRepository.deleteInBatch(riskBbiExcludeLoginDeleteTables);
        }

        if (entities == null || entities.size() <= 0) {
            return;
        }

        List<RiskBbiExcludeLoginTable> riskBbiExcludeLoginTables = new ArrayList<>(entities.size());
        for (RiskBbiExcludeLoginAddEntity riskBbiExcludeLoginAddEntity : entities) {
            RiskBbiExcludeLoginTable riskBbiExcludeLoginTable = new RiskBbiExcludeLoginTable();
            // BeanUtils copies only properties whose names and types match on both classes; any
            // other field on the new table object keeps its default value.
            BeanUtils.copyProperties(riskBbiExcludeLoginAddEntity, riskBbiExcludeLoginTable);
            riskBbiExcludeLoginTables.add(riskBbiExcludeLoginTable);
        }

        if (riskBbiExcludeLoginTables.size() > 0) {
            riskBbiExcludeLoginRepository.save(riskBbiExcludeLoginTables);
        }
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> bbiIds) throws ServiceException {
        // Loads all rows whose bbi id is in the list and removes them in one batch delete; the
        // delete call is skipped when no row matches.
        List<RiskBbiExcludeLoginTable> riskBbiExcludeLoginTables = riskBbiExcludeLoginRepository.findAllByBbiIdIn(bbiIds);
        if (riskBbiExcludeLoginTables != null && riskBbiExcludeLoginTables.size() > 0) {
            riskBbiExcludeLoginRepository.deleteInBatch(riskBbiExcludeLoginTables);
        }
    }


    @Override
    public List<String> getLogins(Long bbiId) throws ServiceException {
        List<RiskBbiExcludeLoginTable> riskBbiExcludeLoginTables = riskBbiExcludeLoginRepository.getAllByBbiId(bbiId);
        if (riskBbiExcludeLoginTables != null && riskBbiExcludeLoginTables.size() > 0) {
            List<String> logins = new ArrayList<>(riskBbiExcludeLoginTables.size());
            for (RiskBbiExcludeLoginTable riskBbiExcludeLoginTable : riskBbiExcludeLoginTables) {
                logins.add(riskBbiExcludeLoginTable.getLogin() + ":" + riskBbiExcludeLoginTable.getServer());
            }
            return logins;
        }
        return null;
    }
}
