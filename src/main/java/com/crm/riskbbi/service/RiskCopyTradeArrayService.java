/*
 * Declares three operations for copy-trade arrays, each of which can throw ServiceException: add,
 * delete and a paged search returning RiskCopyTradeArrayDto. Add and delete take distinct entity
 * types. No update or single-record read is declared.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.RiskCopyTradeArrayDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArrayAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArrayDeleteEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArraySearchPageEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskCopyTradeArrayService {
    void add(RiskCopyTradeArrayAddEntity entity) throws ServiceException;

    void delete(RiskCopyTradeArrayDeleteEntity entity) throws ServiceException;

    ResultWithPagerDto<RiskCopyTradeArrayDto> searchPage(RiskCopyTradeArraySearchPageEntity entity) throws ServiceException;
}
