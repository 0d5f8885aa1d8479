/*
 * Declares operations keyed by a Long riskBbiId, with one difference from the sibling per-id
 * contracts: save takes a single RiskBbiProfitAddEntity rather than a list, and the per-id read
 * returns one RiskBbiProfitTable rather than a list. Delete still accepts a batch of ids.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.entity.risk.bbi.profit.RiskBbiProfitAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiProfitTable;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskBbiProfitService {

    void save(Long riskBbiId, RiskBbiProfitAddEntity entity) throws ServiceException;

    void delete(List<Long> riskBbiIds) throws ServiceException;

    RiskBbiProfitTable getProfit(Long riskBbiId) throws ServiceException;
}
