/*
 * Declares calls that save, delete and read the login exclusions tied to a risk close-trade id;
 * each call can throw ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.close.trade.exclude.login.RiskCloseTradeExcludeLoginSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskCloseTradeExcludeLoginService {

    void save(Long riskCloseTradeId, List<RiskCloseTradeExcludeLoginSaveEntity> entities) throws ServiceException;

    /**
     * Takes a list of ids, so exclusions for several records can be removed in one call.
     */
    void delete(List<Long> riskCloseTradeIds) throws ServiceException;

    List<Long> getExcludeLoginDto(Long riskCloseTradeId) throws ServiceException;
}
