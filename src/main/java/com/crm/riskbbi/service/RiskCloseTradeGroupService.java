/*
 * Declares operations on RiskCloseTradeGroupDto records, and every method can throw
 * ServiceException. Add, update and delete each take a distinct entity type, so a caller cannot
 * pass an add entity to update. Reads come back either as a paged result from a search entity or
 * as one DTO found through a SingleLongEntity.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.close.trade.group.RiskCloseTradeGroupDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupAddEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupDeleteEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskCloseTradeGroupService {

    void add(RiskCloseTradeGroupAddEntity entity) throws ServiceException;

    void update(RiskCloseTradeGroupUpdateEntity entity) throws ServiceException;

    void delete(RiskCloseTradeGroupDeleteEntity entity) throws ServiceException;

    /**
     * The search entity goes in and comes back as a ResultWithPagerDto, which holds the matching
     * RiskCloseTradeGroupDto values together with the pager data.
     */
    ResultWithPagerDto<RiskCloseTradeGroupDto> searchPageList(RiskCloseTradeGroupSearchPageEntity entity) throws ServiceException;

    /**
     * The record is chosen by the Long held in SingleLongEntity, and a single DTO is returned
     * rather than a list.
     */
    RiskCloseTradeGroupDto searchSingle(SingleLongEntity entity) throws ServiceException;
}
