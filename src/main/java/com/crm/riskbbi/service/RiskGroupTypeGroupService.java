/*
 * Declares operations on RiskGroupTypeGroupDto records, and every method can throw
 * ServiceException. Add, update and delete each take a distinct entity type. Reads come back
 * either as a paged ResultWithPagerDto from a search entity or as one DTO found through the Long
 * in a SingleLongEntity.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.type.group.RiskGroupTypeGroupDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupAddEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskGroupTypeGroupService {
    void add(RiskGroupTypeGroupAddEntity entity) throws ServiceException;

    void update(RiskGroupTypeGroupUpdateEntity entity) throws ServiceException;

    void delete(RiskGroupTypeGroupDeleteEntity entity) throws ServiceException;

    /**
     * The matching group DTOs come back together with pager data in one ResultWithPagerDto.
     */
    ResultWithPagerDto<RiskGroupTypeGroupDto> searchPageList(RiskGroupTypeGroupSearchPageEntity entity) throws ServiceException;

    RiskGroupTypeGroupDto searchSingle(SingleLongEntity entity) throws ServiceException;
}
