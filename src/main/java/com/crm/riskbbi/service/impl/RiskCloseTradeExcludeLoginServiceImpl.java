/*
 * Keeps the set of excluded login accounts attached to one close-trade rule id. save replaces the
 * whole set in one transaction: it removes every stored row for that id, then builds new rows. For
 * each requested login it looks up the matching custom login to copy its server onto the row, and
 * skips logins it cannot find. delete removes rows for several rule ids at once, and
 * getExcludeLoginDto returns the stored login numbers for one id.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.close.trade.exclude.login.RiskCloseTradeExcludeLoginDto;
import com.crm.rely.backend.core.entity.risk.close.trade.exclude.login.RiskCloseTradeExcludeLoginSaveEntity;
import com.crm.rely.backend.core.pojo.table.CustomLoginTable;
import com.crm.rely.backend.core.pojo.table.RiskCloseTradeExcludeLoginTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.CustomLoginRepository;
import com.crm.riskbbi.dao.repository.RiskCloseTradeExcludeLoginRepository;
import com.crm.riskbbi.service.RiskCloseTradeExcludeLoginService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 排除的登录账号
 */
@Service
public class RiskCloseTradeExcludeLoginServiceImpl implements RiskCloseTradeExcludeLoginService {

    private static final Logger log= LoggerFactory.getLogger(RiskCloseTradeExcludeLoginServiceImpl.class);

    @Autowired
    private RiskCloseTradeExcludeLoginRepository riskCloseTradeExcludeLoginRepository;

    @Autowired
    private CustomLoginRepository customLoginRepository;


    /**
     * The old rows are deleted before new ones are built, so passing null or an empty list leaves
     * the id with no excluded logins. rollbackFor = Exception.class makes a checked
     * ServiceException roll back the delete as well.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long closeTradeId, List<RiskCloseTradeExcludeLoginSaveEntity> entities) throws ServiceException {
        // 删除原有排除登录账号
        List<RiskCloseTradeExcludeLoginTable> tables = riskCloseTradeExcludeLoginRepository.findAllByCloseTradeId(closeTradeId);
        if (tables != null && tables.size() > 0) {
            riskCloseTradeExcludeLoginRepository.deleteInBatch(tables);
        }

        // 保存新的排除登录账号
        if (entities != null && entities.size() > 0) {
            List<RiskCloseTradeExcludeLoginTable> excludeLoginTables = new ArrayList<>(entities.size());
            for (RiskCloseTradeExcludeLoginSaveEntity entity : entities) {
                // todo 优化
                CustomLoginTable customLoginTable = customLoginRepository.findFirstByLogin(entity.getLogin());
                // A login missing from the custom login table is logged and dropped, and the call
                // does not fail; e.g. three entities with one unknown login store two rows.
                if (customLoginTable == null) {
                    log.error("info not found: login = {}", entity.getLogin());
                    continue;
                }

                RiskCloseTradeExcludeLoginTable table = new RiskCloseTradeExcludeLoginTable();
                // Matching properties are copied first, so the closeTradeId and server set just
                // after override anything copied from the entity.
                BeanUtils.copyProperties(entity, table);
                table.setCloseTradeId(closeTradeId);
                table.setServer(customLoginTable.getServer());
                excludeLoginTables.add(table);
            }

            // All built rows go in one save call; if every login was skipped, an empty list is
            // passed.
            riskCloseTradeExcludeLoginRepository.save(excludeLoginTables);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> closeTradeIds) throws ServiceException {
        // Rows for every id in closeTradeIds are fetched together and removed in one call; when
        // nothing matches, no delete is issued.
        List<RiskCloseTradeExcludeLoginTable> tables = riskCloseTradeExcludeLoginRepository.findAllByCloseTradeIdIn(closeTradeIds);
        if (tables != null && tables.size() > 0) {
            riskCloseTradeExcludeLoginRepository.delete(tables);
        }
    }

    /**
     * Returns null, not an empty list, when the id has no stored rows; the order is whatever the
     * repository returns.
     */
    @Override
    public List<Long> getExcludeLoginDto(Long closeTradeId) throws ServiceException {
        List<RiskCloseTradeExcludeLoginTable> tables = riskCloseTradeExcludeLoginRepository.getAllByCloseTradeId(closeTradeId);
        if (tables != null && tables.size() > 0) {
            List<Long> excludeLogins = new ArrayList<>(tables.size());
            for (RiskCloseTradeExcludeLoginTable table : tables) {
                excludeLogins.add(table.getLogin());
            }

            return excludeLogins;
        }

        return null;
    }

    private RiskCloseTradeExcludeLoginDto transform(RiskCloseTradeExcludeLoginTable table) {
        RiskCloseTradeExcludeLoginDto dto = new RiskCloseTradeExcludeLoginDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

}
