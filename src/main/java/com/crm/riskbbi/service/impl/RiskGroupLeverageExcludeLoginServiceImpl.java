/*
 * Maintains the logins excluded from one group leverage id. save replaces the whole set inside a
 * transaction, and delete clears the sets of several ids. Two readers return either the bare login
 * values or a comma-joined "login:server" string, and both return null when the id has no rows.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.entity.risk.group.leverage.login.RiskGroupLeverageExcludeLoginSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageExcludeLoginTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskGroupLeverageExcludeLoginRepository;
import com.crm.riskbbi.service.RiskGroupLeverageExcludeLoginService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分组杠杆排除的登录账号
 */
@Service
public class RiskGroupLeverageExcludeLoginServiceImpl implements RiskGroupLeverageExcludeLoginService {

    @Autowired
    private RiskGroupLeverageExcludeLoginRepository repository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long groupLeverageId, List<RiskGroupLeverageExcludeLoginSaveEntity> entities) throws ServiceException {
        // 删除原有排除登录账号
        List<RiskGroupLeverageExcludeLoginTable> tables = repository.findAllByGroupLeverageId(groupLeverageId);
        // The old rows are removed before the new ones are saved in the same transaction, so a
        // failure while saving rolls the deletion back too.
        if (tables != null && tables.size() > 0) {
            repository.deleteInBatch(tables);
        }

        // 保存新的排除登录账号
        if (entities == null || entities.size() <= 0) {
            // A null or empty list leaves the id with no excluded logins at all, since the old
            // rows are already gone.
            return;
        }
        List<RiskGroupLeverageExcludeLoginTable> excludeLoginTables = new ArrayList<>(entities.size());
        for (RiskGroupLeverageExcludeLoginSaveEntity entity : entities) {
            RiskGroupLeverageExcludeLoginTable table = new RiskGroupLeverageExcludeLoginTable();
            BeanUtils.copyProperties(entity, table);
            // The group leverage id comes from the argument and overrides any value copied from
            // the entity, so every new row belongs to this id.
            table.setGroupLeverageId(groupLeverageId);
            excludeLoginTables.add(table);
        }
        repository.save(excludeLoginTables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> groupLeverageIds) throws ServiceException {
        List<RiskGroupLeverageExcludeLoginTable> tables = repository.findAllByGroupLeverageIdIn(groupLeverageIds);
        // Ids without rows are ignored; nothing happens when none of the ids has excluded logins.
        if (tables != null && tables.size() > 0) {
            repository.delete(tables);
        }
    }

    /**
     * Returns only the login values, dropping the server, in repository order; null when the id
     * has none.
     */
    @Override
    public List<Long> getExcludeLoginDto(Long groupLeverageId) throws ServiceException {
        List<RiskGroupLeverageExcludeLoginTable> tables = repository.getAllByGroupLeverageId(groupLeverageId);
        if (tables != null && tables.size() > 0) {
            List<Long> excludeLogins = new ArrayList<>(tables.size());
            for (RiskGroupLeverageExcludeLoginTable table : tables) {
                excludeLogins.add(table.getLogin());
            }
            return excludeLogins;
        }
        return null;
    }

    /**
     * 排除账号以 "login:server" 逗号连接, 与添加时的格式相同
     */
    @Override
    public String getExcludeLoginStringDto(Long groupLeverageId) throws ServiceException {
        List<RiskGroupLeverageExcludeLoginTable> tables = repository.getAllByGroupLeverageId(groupLeverageId);
        if (tables != null && tables.size() > 0) {
            List<String> excludeLogins = new ArrayList<>(tables.size());
            for (RiskGroupLeverageExcludeLoginTable table : tables) {
                excludeLogins.add(table.getLogin() + ":" + table.getServer());
            }
            // Rows are joined with commas, e.g. logins 1001 on s1 and 1002 on s2 give
            // "1001:s1,1002:s2".
            return String.join(",", excludeLogins);
        }
        // Null rather than an empty string when no excluded logins exist.
        return null;
    }
}
