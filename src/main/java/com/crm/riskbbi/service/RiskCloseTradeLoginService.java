/*
 * Declares operations on RiskCloseTradeLoginDto records, and every method can throw
 * ServiceException. Add, update and delete each take a distinct entity type. Reads come back
 * either as a paged result from a search entity or as one DTO chosen through a SingleLongEntity.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.close.trade.login.RiskCloseTradeLoginDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginDeleteEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskCloseTradeLoginService {

    void add(RiskCloseTradeLoginAddEntity entity) throws ServiceException;

    void update(RiskCloseTradeLoginUpdateEntity entity) throws ServiceException;

    void delete(RiskCloseTradeLoginDeleteEntity entity) throws ServiceException;

    /**
     * The result holds the matching RiskCloseTradeLoginDto values plus pager data in one
     * ResultWithPagerDto.
     */
    ResultWithPagerDto<RiskCloseTradeLoginDto> searchPageList(RiskCloseTradeLoginSearchPageEntity entity) throws ServiceException;

    /**
     * The lookup key is the Long held in SingleLongEntity, and one DTO comes back rather than a
     * list.
     */
    RiskCloseTradeLoginDto searchSingle(SingleLongEntity entity) throws ServiceException;
}
