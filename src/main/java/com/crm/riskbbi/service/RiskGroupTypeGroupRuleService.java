package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.risk.group.type.rule.RiskGroupTypeRuleSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskGroupTypeGroupRuleService {

    void save(Long riskGroupType, List<RiskGroupTypeRuleSaveEntity> riskGroupLeverageRuleSaveEntityList) throws ServiceException;

    void delete(List<Long> riskGroupTypeIdList) throws ServiceException;

    List<RiskGroupTypeRuleDto> getRuleDto(Long riskGroupTypeId) throws ServiceException;
}
