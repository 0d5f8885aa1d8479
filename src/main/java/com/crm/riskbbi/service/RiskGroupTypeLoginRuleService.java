/*
 * Declares operations keyed by a Long riskGroupTypeLoginId. One takes an id together with a list
 * of RiskGroupTypeRuleSaveEntity values, one takes a list of ids, and one returns a List of
 * RiskGroupTypeRuleDto for one id. The group-rule contract uses these same two rule types.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskGroupTypeLoginRuleService {

    void save(Long riskGroupTypeLoginId, List<RiskGroupTypeRuleSaveEntity> riskGroupTypeRuleSaveEntityList) throws ServiceException;

    void delete(List<Long> riskGroupTypeLoginIdList) throws ServiceException;

    List<RiskGroupTypeRuleDto> getRuleDto(Long riskGroupTypeLoginId) throws ServiceException;
}
