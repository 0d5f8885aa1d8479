/*
 * Stores the rule rows belonging to one group leverage id: save swaps the old set for the new one
 * in a transaction, delete drops the rules of several ids, and getGroupLeverageRuleDto copies the
 * stored rows into DTOs. An empty input to save leaves the id with no rules, and the reader
 * returns null when none exist.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.group.leverage.rule.RiskGroupLeverageRuleDto;
import com.crm.rely.backend.core.entity.risk.group.leverage.rule.RiskGroupLeverageRuleSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageRuleTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskGroupLeverageRuleRepository;
import com.crm.riskbbi.service.RiskGroupLeverageRuleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分组杠杆规则
 */
@Service
public class RiskGroupLeverageRuleServiceImpl implements RiskGroupLeverageRuleService {
    @Autowired
    private RiskGroupLeverageRuleRepository repository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long groupLeverageId, List<RiskGroupLeverageRuleSaveEntity> entities) throws ServiceException {
        List<RiskGroupLeverageRuleTable> tables = repository.findAllByGroupLeverageId(groupLeverageId);
        // Old rules go first so save is a full replacement; with rollback on any exception, an
        // error while inserting also restores them.
        if (tables != null && tables.size() > 0) {
            repository.deleteInBatch(tables);
        }
        // Returning here after the delete means a null or empty list clears every rule of the id.
        if (entities == null || entities.size() <= 0) {
            return;
        }
        List<RiskGroupLeverageRuleTable> ruleTables = new ArrayList<>(entities.size());
        for (RiskGroupLeverageRuleSaveEntity entity : entities) {
            RiskGroupLeverageRuleTable table = new RiskGroupLeverageRuleTable();
            BeanUtils.copyProperties(entity, table);
            // Each new row is tied to the argument id, whatever id the copied entity carried.
            table.setGroupLeverageId(groupLeverageId);
            ruleTables.add(table);
        }
        repository.save(ruleTables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> groupLeverageIds) throws ServiceException {
        List<RiskGroupLeverageRuleTable> tables = repository.findAllByGroupLeverageIdIn(groupLeverageIds);
        // No rules match the given ids, so there is nothing to delete and no error is raised.
        if (tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
    }

    @Override
    public List<RiskGroupLeverageRuleDto> getGroupLeverageRuleDto(Long groupLeverageId) throws ServiceException {
        List<RiskGroupLeverageRuleTable> tables = repository.getAllByGroupLeverageId(groupLeverageId);
        // Null rather than an empty list when the id has no rules, so callers must check for null.
        if (tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskGroupLeverageRuleDto> dtos = new ArrayList<>(tables.size());
        for (RiskGroupLeverageRuleTable table : tables) {
            RiskGroupLeverageRuleDto dto = new RiskGroupLeverageRuleDto();
            // Copies properties by matching name; DTO fields without a table counterpart stay
            // unset.
            BeanUtils.copyProperties(table, dto);
            dtos.add(dto);
        }
        return dtos;
    }
}
