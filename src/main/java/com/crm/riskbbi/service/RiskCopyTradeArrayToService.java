/*
 * Declares operations that relate copy-trade array ids to Long values. The lookups come in three
 * forms: one id gives a List of Long; a list of ids gives a Map from Long to lists of Long; a list
 * of ids gives a Map from Long to String.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.copy.trade.array.to.RiskCopyTradeArrayToAddEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskCopyTradeArrayToService {

    void add(RiskCopyTradeArrayToAddEntity entity) throws ServiceException;

    /**
     * The parameter is a List of Long ids, so several can be passed in one call.
     */
    void delete(List<Long> copyTradeIds) throws ServiceException;

    List<Long> getToLoginByCopyTradeArrayId(Long copyTradeArrayId) throws ServiceException;

    Map<Long, List<Long>> getToLoginByCopyTradeArrayIdIn(List<Long> copyTradeArrayIds) throws ServiceException;

    Map<Long, String> getToLoginAndServerByCopyTradeArrayIdIn(List<Long> copyTradeArrayIds) throws ServiceException;
}
