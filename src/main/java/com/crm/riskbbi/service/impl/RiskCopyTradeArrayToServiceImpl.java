/*
 * Stores and reads the target accounts of copy-trade arrays, one row per target login and server.
 * add parses "login:server" entries and saves them together. The lookups fetch rows by array id
 * and either group the logins into lists or join them into one comma-separated string per array.
 * The lookups that take one id or a non-null id list throw a system error when no rows come back.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.entity.risk.copy.trade.array.to.RiskCopyTradeArrayToAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayToTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.CustomLoginRepository;
import com.crm.riskbbi.dao.repository.RiskCopyTradeArrayToRepository;
import com.crm.riskbbi.service.RiskCopyTradeArrayToService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
public class RiskCopyTradeArrayToServiceImpl implements RiskCopyTradeArrayToService {

    @Autowired
    private RiskCopyTradeArrayToRepository repository;
    @Autowired
    private CustomLoginRepository customLoginRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCopyTradeArrayToAddEntity entity) throws ServiceException {
        // A null or empty target list is rejected before anything is parsed.
        if (CollectionUtils.isEmpty(entity.getToLogins())) {
            throw ServiceException.exception("parameter_error");
        }
        List<RiskCopyTradeArrayToTable> tables = new ArrayList<>();
        for (String login : entity.getToLogins()) {
            // For example, "1001:srvA" gives login 1001 and server "srvA". A missing colon or a
            // non-numeric login raises an exception that is caught and rethrown as a format error.
            // In "1001:a:b", only "a" is kept as the server.
            String[] parts = login.split(":");
            RiskCopyTradeArrayToTable table = new RiskCopyTradeArrayToTable();
            // The entity is copied into every row, so each row carries the owning array id.
            BeanUtils.copyProperties(entity, table);
            try {
                table.setToLogin(Long.valueOf(parts[0]));
                table.setToServer(parts[1]);
            } catch (Exception e) {
                throw ServiceException.exception("拷贝账户格式错误");
            }
            tables.add(table);
        }
        // Rows are saved only after every entry has parsed, so one bad entry stores nothing.
        repository.save(tables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> copyTradeArrayIds) throws ServiceException {
        List<RiskCopyTradeArrayToTable> tables = repository.findAllByCopyTradeArrayIdIn(copyTradeArrayIds);
        // When no rows match, the delete is a no-op rather than an error.
        if (tables == null || tables.size() <= 0) {
            return;
        }
        repository.deleteInBatch(tables);
    }

    @Override
    public List<Long> getToLoginByCopyTradeArrayId(Long copyTradeArrayId) throws ServiceException {
        List<RiskCopyTradeArrayToTable> tables = repository.getFirstByCopyTradeArrayId(copyTradeArrayId);
        if (tables == null || tables.size() <= 0) {
            // An array with no targets is treated as a system error, not as an empty list.
            throw ServiceException.exception("system_error");
        }
        List<Long> toLogins = new ArrayList<>(tables.size());
        for (RiskCopyTradeArrayToTable table : tables) {
            toLogins.add(table.getToLogin());
        }
        return toLogins;
    }

    @Override
    public Map<Long, List<Long>> getToLoginByCopyTradeArrayIdIn(List<Long> copyTradeArrayIds) throws ServiceException {
        if (copyTradeArrayIds == null) {
            // A null list is rejected, but an empty list is passed to the repository.
            throw ServiceException.exception("parameter_error");
        }
        List<RiskCopyTradeArrayToTable> tables = repository.getAllByCopyTradeArrayIdIn(copyTradeArrayIds);
        if (tables == null || tables.size() <= 0) {
            throw ServiceException.exception("system_error");
        }
        // 配置数据库map
        Map<Long, List<Long>> mapToLogins = new HashMap<>(copyTradeArrayIds.size());
        // For example, rows (1,1001), (1,1002) and (2,2001) give {1:[1001,1002], 2:[2001]}, with
        // logins kept in repository order.
        for (RiskCopyTradeArrayToTable table : tables) {
            // map循环
            List<Long> toLogins = mapToLogins.getOrDefault(table.getCopyTradeArrayId(), null);
            if (toLogins == null) {
                toLogins = new ArrayList<>();
            }
            // 将账号加入数组
            toLogins.add(table.getToLogin());
            mapToLogins.put(table.getCopyTradeArrayId(), toLogins);
        }
        return mapToLogins;
    }

    @Override
    public Map<Long, String> getToLoginAndServerByCopyTradeArrayIdIn(List<Long> copyTradeArrayIds) throws ServiceException {
        if (copyTradeArrayIds == null) {
            throw ServiceException.exception("parameter_error");
        }
        List<RiskCopyTradeArrayToTable> tables = repository.getAllByCopyTradeArrayIdIn(copyTradeArrayIds);
        if (CollectionUtils.isEmpty(tables)) {
            throw ServiceException.exception("system_error");
        }
        // 配置数据库map
        Map<Long, String> mapToLogins = new HashMap<>(copyTradeArrayIds.size());
        for (RiskCopyTradeArrayToTable table : tables) {
            // map循环
            String value = mapToLogins.get(table.getCopyTradeArrayId());
            // For example, login 1001 on server "a" gives the entry "1001:a".
            String newEntry = table.getToLogin() + ":" + table.getToServer();
            // The first entry for an array is stored as it is, and later ones are appended after a
            // comma. For example, entries "1001:a" and "1002:b" give "1001:a,1002:b".
            if (value == null) {
                // value为空则直接
                mapToLogins.put(table.getCopyTradeArrayId(), newEntry);
            } else {
                // 不为空则拼接
                mapToLogins.put(table.getCopyTradeArrayId(), value + "," + newEntry);
            }
        }
        return mapToLogins;
    }
}
