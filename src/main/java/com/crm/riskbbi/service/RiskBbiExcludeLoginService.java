/*
 * Declares operations keyed by a Long riskBbiId: one takes an id together with a list of
 * RiskBbiExcludeLoginAddEntity values, one accepts several ids in a single call, and one returns a
 * List of String for one id, with each able to fail with ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.bbi.exclude.login.RiskBbiExcludeLoginAddEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskBbiExcludeLoginService {

    void save(Long riskBbiId, List<RiskBbiExcludeLoginAddEntity> list) throws ServiceException;

    void delete(List<Long> riskBbiIds) throws ServiceException;

    List<String> getLogins(Long riskBbiId) throws ServiceException;
}
