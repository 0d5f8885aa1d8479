/*
 * Declares the top-level operations on RiskBbiDto records. Add, delete and update each take their
 * own dedicated entity type, and reads come back either as a paged ResultWithPagerDto or as a
 * single DTO looked up through a SingleLongEntity. Two further methods take no arguments and
 * return nothing.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.bbi.RiskBbiDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiDeleteEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskBbiService {
    void add(RiskBbiAddEntity entity) throws ServiceException;

    void delete(RiskBbiDeleteEntity entity) throws ServiceException;

    void update(RiskBbiUpdateEntity entity) throws ServiceException;

    /**
     * Results come back wrapped in ResultWithPagerDto, so paging data travels with the list of
     * RiskBbiDto.
     */
    ResultWithPagerDto<RiskBbiDto> searchPage(RiskBbiSearchPageEntity entity) throws ServiceException;

    RiskBbiDto searchSingle(SingleLongEntity entity) throws ServiceException;

    /**
     * This method and the one below take no input and return void, so any data they use has to
     * come from outside their arguments.
     */
    void scheduleBbiStatistics() throws ServiceException;

    void scheduleBbiRuleStatistics() throws ServiceException;
}
