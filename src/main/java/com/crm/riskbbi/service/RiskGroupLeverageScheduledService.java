/*
 * Declares operations on RiskGroupLeverageScheduledDto records, and every method can throw
 * ServiceException. Add and delete take distinct entity types, and no update method is declared.
 * Reads come back either as a paged ResultWithPagerDto built from a search entity or as one DTO
 * picked through the Long in a SingleLongEntity.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.scheduled.RiskGroupLeverageScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledSearchEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskGroupLeverageScheduledService {
    void add(RiskGroupLeverageScheduledAddEntity entity) throws ServiceException;

    void delete(RiskGroupLeverageScheduledDeleteEntity entity) throws ServiceException;

    /**
     * The search entity comes back as a ResultWithPagerDto, which bundles the matching scheduled
     * DTOs with pager data.
     */
    ResultWithPagerDto<RiskGroupLeverageScheduledDto> searchPageList(RiskGroupLeverageScheduledSearchEntity entity) throws ServiceException;

    RiskGroupLeverageScheduledDto searchSingle(SingleLongEntity entity) throws ServiceException;
}
