/*
 * Declares operations keyed by a Long riskBbiId: one pairs an id with a list of
 * RiskBbiLoginAddEntity values, one accepts a batch of ids, and one returns a List of String for
 * one id, with each able to throw ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.bbi.login.RiskBbiLoginAddEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskBbiLoginService {

    void save(Long riskBbiId, List<RiskBbiLoginAddEntity> list) throws ServiceException;

    void delete(List<Long> riskBbiIds) throws ServiceException;

    List<String> getLogins(Long riskBbiId) throws ServiceException;
}
