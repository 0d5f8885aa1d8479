/*
 * Declares one operation that takes a list of RiskBbiRecordAddEntity values together with a map
 * from Long keys to lists of RiskBbiView. A caller therefore has to supply both inputs in the same
 * call, and the call can fail with ServiceException.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.bbi.record.RiskBbiRecordAddEntity;
import com.crm.rely.backend.core.pojo.view.RiskBbiView;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskBbiRecordService {

    void save(List<RiskBbiRecordAddEntity> list, Map<Long, List<RiskBbiView>> riskMap) throws ServiceException;
}
