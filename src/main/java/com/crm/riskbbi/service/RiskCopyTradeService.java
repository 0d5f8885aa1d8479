/*
 * Declares three operations for copy trades, each of which can throw ServiceException: add, delete
 * and a paged search returning RiskCopyTradeDto. Add and delete take distinct entity types, and
 * there is no update or single-record read.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.RiskCopyTradeDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeSearchPageEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskCopyTradeService {
    void add(RiskCopyTradeAddEntity entity) throws ServiceException;

    void delete(RiskCopyTradeDeleteEntity entity) throws ServiceException;

    ResultWithPagerDto<RiskCopyTradeDto> searchPage(RiskCopyTradeSearchPageEntity entity) throws ServiceException;
}
