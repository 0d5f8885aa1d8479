/*
 * Keeps the rule rows that belong to one group-type group, keyed by groupTypeGroupId. Saving
 * replaces the full rule set: existing rows are deleted in one batch, then the given rules are
 * inserted with the owner id, all inside a transaction that rolls back on any exception. Deleting
 * removes rules for a list of owners, and reading maps the stored rows to rule DTOs.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupTypeGroupRuleTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskGroupTypeGroupRuleRepository;
import com.crm.riskbbi.service.RiskGroupTypeGroupRuleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskGroupTypeGroupRuleServiceImpl implements RiskGroupTypeGroupRuleService {

    @Autowired
    private RiskGroupTypeGroupRuleRepository riskGroupTypeGroupRuleRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long groupTypeGroupId, List<RiskGroupTypeRuleSaveEntity> entities) throws ServiceException {
        // 删除之前的
        List<RiskGroupTypeGroupRuleTable> tables =
                riskGroupTypeGroupRuleRepository.findAllByGroupTypeGroupId(groupTypeGroupId);
        // Old rules are removed before the empty check, so passing null or an empty list leaves
        // the owner with no rules.
        if (tables != null && tables.size() > 0) {
            riskGroupTypeGroupRuleRepository.deleteInBatch(tables);
        }
        if (entities == null || entities.size() <= 0) {
            return;
        }
        // 重新保存
        List<RiskGroupTypeGroupRuleTable> ruleTables = new ArrayList<>(entities.size());
        for (RiskGroupTypeRuleSaveEntity ruleSaveEntity : entities) {
            RiskGroupTypeGroupRuleTable ruleTable = new RiskGroupTypeGroupRuleTable();
            BeanUtils.copyProperties(ruleSaveEntity, ruleTable);
            // The owner id is set after the copy, so it always overrides any copied value.
            ruleTable.setGroupTypeGroupId(groupTypeGroupId);
            ruleTables.add(ruleTable);
        }
        // All new rules are saved in one call.
        riskGroupTypeGroupRuleRepository.save(ruleTables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> groupTypeGroupIds) throws ServiceException {
        List<RiskGroupTypeGroupRuleTable> ruleTables =
                riskGroupTypeGroupRuleRepository.findAllByGroupTypeGroupIdIn(groupTypeGroupIds);
        // When none of the owners have rules, nothing is deleted.
        if (ruleTables == null || ruleTables.size() <= 0) {
            return;
        }
        riskGroupTypeGroupRuleRepository.delete(ruleTables);
    }

    @Override
    public List<RiskGroupTypeRuleDto> getRuleDto(Long groupTypeGroupId) throws ServiceException {
        List<RiskGroupTypeGroupRuleTable> ruleTables = riskGroupTypeGroupRuleRepository.getAllByGroupTypeGroupId(groupTypeGroupId);
        // Returns null rather than an empty list when the owner has no rules.
        return transform(ruleTables);
    }

    // --------------------------- private region ---------------------------

    private List<RiskGroupTypeRuleDto> transform(List<RiskGroupTypeGroupRuleTable> ruleTables) {
        // Null or empty input gives null, and getRuleDto passes that null on.
        if (ruleTables == null || ruleTables.size() <= 0) {
            return null;
        }
        List<RiskGroupTypeRuleDto> ruleDtos = new ArrayList<>(ruleTables.size());
        for (RiskGroupTypeGroupRuleTable ruleTable : ruleTables) {
            RiskGroupTypeRuleDto ruleDto = this.transform(ruleTable);
            ruleDtos.add(ruleDto);
        }
        return ruleDtos;
    }

    private RiskGroupTypeRuleDto transform(RiskGroupTypeGroupRuleTable ruleTable) {
        RiskGroupTypeRuleDto ruleDto = new RiskGroupTypeRuleDto();
        // Only properties with matching names are copied.
        BeanUtils.copyProperties(ruleTable, ruleDto);
        return ruleDto;
    }
}
