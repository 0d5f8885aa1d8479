/*
 * Declares operations keyed by a Long riskGroupLeverageId. One saves a list of save entities for
 * an id, one accepts a list of ids, and two read back data for one id: one as a List of Long, the
 * other as a single String.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.group.leverage.login.RiskGroupLeverageExcludeLoginSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskGroupLeverageExcludeLoginService {

    void save(Long riskGroupLeverageId, List<RiskGroupLeverageExcludeLoginSaveEntity> riskGroupLeverageExcludeLoginSaveEntityList) throws ServiceException;

    void delete(List<Long> riskGroupLeverageIdList) throws ServiceException;

    /**
     * The result is a List of Long, while the method below returns a String for the same id.
     */
    List<Long> getExcludeLoginDto(Long riskGroupLeverageId) throws ServiceException;

    String getExcludeLoginStringDto(Long riskGroupLeverageId) throws ServiceException;
}
