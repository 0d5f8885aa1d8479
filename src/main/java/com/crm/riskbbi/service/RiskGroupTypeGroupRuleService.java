/*
 * Declares operations keyed by a Long riskGroupTypeGroupId. One takes an id together with a list
 * of RiskGroupTypeRuleSaveEntity values, one takes a list of ids, and one returns a List of
 * RiskGroupTypeRuleDto for one id. The login-rule contract uses these same two rule types.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskGroupTypeGroupRuleService {

    void save(Long riskGroupTypeGroupId, List<RiskGroupTypeRuleSaveEntity> riskGroupTypeRuleSaveEntityList) throws ServiceException;

    void delete(List<Long> riskGroupTypeGroupIdList) throws ServiceException;

    List<RiskGroupTypeRuleDto> getRuleDto(Long riskGroupTypeGroupId) throws ServiceException;
}
