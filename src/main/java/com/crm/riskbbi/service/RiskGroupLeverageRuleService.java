/*
 * Declares operations keyed by a Long riskGroupLeverageId. One takes an id together with a list of
 * RiskGroupLeverageRuleSaveEntity values, one takes a list of ids, and one returns a List of
 * RiskGroupLeverageRuleDto for one id. Each can throw ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.group.leverage.rule.RiskGroupLeverageRuleDto;
import com.crm.rely.backend.core.entity.risk.group.leverage.rule.RiskGroupLeverageRuleSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskGroupLeverageRuleService {

    void save(Long riskGroupLeverageId, List<RiskGroupLeverageRuleSaveEntity> riskGroupLeverageRuleSaveEntityList) throws ServiceException;

    void delete(List<Long> riskGroupLeverageIdList) throws ServiceException;

    List<RiskGroupLeverageRuleDto> getGroupLeverageRuleDto(Long riskGroupLeverageId) throws ServiceException;
}
