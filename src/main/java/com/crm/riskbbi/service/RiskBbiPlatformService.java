/*
 * Declares operations keyed by a Long riskBbiId: one pairs an id with a list of
 * RiskBbiPlatformAddEntity values, one accepts a batch of ids, and getPlatForms returns a List of
 * String for one id, with each able to throw ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.bbi.platform.RiskBbiPlatformAddEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskBbiPlatformService {

    void save(Long riskBbiId, List<RiskBbiPlatformAddEntity> list) throws ServiceException;

    void delete(List<Long> riskBbiIds) throws ServiceException;

    List<String> getPlatForms(Long riskBbiId) throws ServiceException;
}
