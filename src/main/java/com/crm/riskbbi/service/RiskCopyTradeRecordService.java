/*
 * Declares three operations for copy-trade records, each of which can throw ServiceException. Add
 * and updateClose take their own entity types, and the paged search returns RiskCopyTradeRecordDto
 * values inside a ResultWithPagerDto. No delete or single-record read is declared.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.record.RiskCopyTradeRecordDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordCloseEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordSearchPageEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskCopyTradeRecordService {
    void add(RiskCopyTradeRecordAddEntity entity) throws ServiceException;

    /**
     * This uses RiskCopyTradeRecordCloseEntity, which is kept separate from the add entity.
     */
    void updateClose(RiskCopyTradeRecordCloseEntity entity) throws ServiceException;

    ResultWithPagerDto<RiskCopyTradeRecordDto> searchPage(RiskCopyTradeRecordSearchPageEntity entity) throws ServiceException;
}
