/*
 * Declares operations on RiskGroupTypeLoginDto records, and every method can throw
 * ServiceException. Add, update and delete each take a distinct entity type. Reads come back
 * either as a paged result from a search entity or as one DTO chosen through the Long in a
 * SingleLongEntity.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.type.RiskGroupTypeLoginDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskGroupTypeLoginService {
    void add(RiskGroupTypeLoginAddEntity entity) throws ServiceException;

    void update(RiskGroupTypeLoginUpdateEntity entity) throws ServiceException;

    void delete(RiskGroupTypeLoginDeleteEntity entity) throws ServiceException;

    /**
     * The matching login DTOs come back together with pager data in one ResultWithPagerDto.
     */
    ResultWithPagerDto<RiskGroupTypeLoginDto> searchPageList(RiskGroupTypeLoginSearchPageEntity entity) throws ServiceException;

    RiskGroupTypeLoginDto searchSingle(SingleLongEntity entity) throws ServiceException;
}
