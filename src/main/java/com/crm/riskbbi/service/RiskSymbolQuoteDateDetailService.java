/*
 * Contract for quote-date detail rows: rows are saved under a parent quote-date id together with a
 * symbol string, removed by row ids, and read per parent, for a chosen set of parents, or for all
 * parents.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.detail.RiskSymbolQuoteDateDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.detail.RiskSymbolQuoteDateDetailEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskSymbolQuoteDateDetailService {

    /**
     * Both the parent id and the symbol string are passed in with the detail list.
     */
    void save(Long riskSymbolQuoteDateId, String symbol, List<RiskSymbolQuoteDateDetailEntity> details) throws ServiceException;

    void delete(List<Long> idList) throws ServiceException;


    List<RiskSymbolQuoteDateDetailDto> getDetailDtoById(Long riskSymbolQuoteDateId) throws ServiceException;

    /**
     * With no id list and no checked exception, this overload returns details for all parents as a
     * map of lists.
     */
    Map<Long, List<RiskSymbolQuoteDateDetailDto>> getDetailDto();

    /**
     * 获取detail列表
     *
     * @param idList riskSymbol的id集合
     * @return Map<riskSymbolId, List < RiskSymbolQuoteDateDetailDto>>
     */
    Map<Long, List<RiskSymbolQuoteDateDetailDto>> getDetailDto(List<Long> idList);

}
