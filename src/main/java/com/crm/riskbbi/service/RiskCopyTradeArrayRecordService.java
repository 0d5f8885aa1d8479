/*
 * Declares operations on copy-trade array records. Add and updateClose each take their own entity
 * type, and the paged search returns RiskCopyTradeArrayMtRecordDto values. Nothing here deletes a
 * record or fetches a single one, and every method can throw ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.record.RiskCopyTradeArrayMtRecordDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordCloseEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordSearchPageEntity;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskCopyTradeArrayRecordService {
    void add(RiskCopyTradeArrayRecordAddEntity entity) throws ServiceException;

    /**
     * This takes a RiskCopyTradeArrayRecordCloseEntity, a separate type from the add entity, so
     * this change uses its own input shape.
     */
    void updateClose(RiskCopyTradeArrayRecordCloseEntity entity) throws ServiceException;

    ResultWithPagerDto<RiskCopyTradeArrayMtRecordDto> searchPage(RiskCopyTradeArrayRecordSearchPageEntity entity) throws ServiceException;
}
