/*
 * Keeps the rule rows that belong to one login entry, linked to it by groupTypeLoginId. Saving
 * replaces the whole set: the stored rules for the id are deleted and the given ones inserted, so
 * callers pass the full list each time. Deletion works over many login ids at once, and reading
 * converts the stored rows into rule DTOs.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupTypeLoginRuleTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskGroupTypeLoginRuleRepository;
import com.crm.riskbbi.service.RiskGroupTypeLoginRuleService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 风险账户规则
 **/
@Service
public class RiskGroupTypeLoginRuleServiceImpl implements RiskGroupTypeLoginRuleService {
    @Autowired
    private RiskGroupTypeLoginRuleRepository riskGroupTypeLoginRuleRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long groupTypeLoginId, List<RiskGroupTypeRuleSaveEntity> entities) throws ServiceException {
        List<RiskGroupTypeLoginRuleTable> loginRuleTables = riskGroupTypeLoginRuleRepository.findAllByGroupTypeLoginId(groupTypeLoginId);
        if (loginRuleTables != null && loginRuleTables.size() > 0) {
            // Existing rules are cleared before the empty check below, so a null or empty list
            // leaves the login with no rules at all.
            riskGroupTypeLoginRuleRepository.deleteInBatch(loginRuleTables);
        }
        if (entities == null || entities.size() <= 0) {
            return;
        }
        List<RiskGroupTypeLoginRuleTable> ruleTables = new ArrayList<>(entities.size());
        for (RiskGroupTypeRuleSaveEntity ruleSaveEntity : entities) {
            RiskGroupTypeLoginRuleTable loginRuleTable = new RiskGroupTypeLoginRuleTable();
            // Copies the matching fields of the request rule onto a fresh row, so each save
            // creates new rows instead of editing old ones.
            BeanUtils.copyProperties(ruleSaveEntity,loginRuleTable);
            // Set after the copy so the owner id always comes from the parameter, whatever the
            // request entity carries.
            loginRuleTable.setGroupTypeLoginId(groupTypeLoginId);
            ruleTables.add(loginRuleTable);
        }
        // All new rows are written in one batch call.
        riskGroupTypeLoginRuleRepository.save(ruleTables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> groupTypeLoginIds) throws ServiceException {
        // Matches every rule whose owner id is in the list, e.g. ids [3, 5] remove the rules of
        // both logins in one call.
        List<RiskGroupTypeLoginRuleTable> loginRuleTables = riskGroupTypeLoginRuleRepository.findAllByGroupTypeLoginIdIn(groupTypeLoginIds);
        if (loginRuleTables == null || loginRuleTables.size() <= 0) {
            return;
        }
        riskGroupTypeLoginRuleRepository.delete(loginRuleTables);
    }

    /**
     * Returns null, not an empty list, when the login has no rules, and callers pass that straight
     * into their DTO.
     */
    @Override
    public List<RiskGroupTypeRuleDto> getRuleDto(Long groupTypeLoginId) throws ServiceException {
        List<RiskGroupTypeLoginRuleTable> ruleTables = riskGroupTypeLoginRuleRepository.getAllByGroupTypeLoginId(groupTypeLoginId);
        return transform(ruleTables);
    }


    private List<RiskGroupTypeRuleDto> transform(List<RiskGroupTypeLoginRuleTable> loginRuleTables) {
        if (loginRuleTables == null || loginRuleTables.size() <= 0) {
            return null;
        }
        List<RiskGroupTypeRuleDto> loginRuleDtos = new ArrayList<>(loginRuleTables.size());
        for (RiskGroupTypeLoginRuleTable ruleTable : loginRuleTables) {
            // Delegates each row to the single-row overload below.
            RiskGroupTypeRuleDto loginRuleDto = transform(ruleTable);
            loginRuleDtos.add(loginRuleDto);
        }
        return loginRuleDtos;
    }

    private RiskGroupTypeRuleDto transform(RiskGroupTypeLoginRuleTable ruleTable) {
        RiskGroupTypeRuleDto loginRuleDto = new RiskGroupTypeRuleDto();
        BeanUtils.copyProperties(ruleTable,loginRuleDto);
        return loginRuleDto;
    }
}
