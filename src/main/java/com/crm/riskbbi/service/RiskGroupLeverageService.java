/*
 * Declares operations on RiskGroupLeverageDto records, and every method can throw
 * ServiceException. Add, update and delete each take a distinct entity type, so these inputs
 * cannot be swapped for one another. Reads come back either as a paged result from a search entity
 * or as one DTO chosen through the Long in a SingleLongEntity.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.RiskGroupLeverageDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageSearchEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskGroupLeverageService {
    void add(RiskGroupLeverageAddEntity entity) throws ServiceException;

    void update(RiskGroupLeverageUpdateEntity entity) throws ServiceException;

    void delete(RiskGroupLeverageDeleteEntity entity) throws ServiceException;

    /**
     * The matching RiskGroupLeverageDto values come back together with pager data in one
     * ResultWithPagerDto.
     */
    ResultWithPagerDto<RiskGroupLeverageDto> searchPageList(RiskGroupLeverageSearchEntity entity) throws ServiceException;

    RiskGroupLeverageDto searchSingle(SingleLongEntity entity) throws ServiceException;
}
