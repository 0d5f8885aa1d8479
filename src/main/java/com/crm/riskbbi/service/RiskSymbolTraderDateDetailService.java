/*
 * Contract for trader-date detail rows under a parent id. Saving takes the symbol string and two
 * separate lists of the same detail type, one for trader details and one for quote details. Reads
 * return one list type for a single parent, for a chosen set of parents, or for all parents.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDateDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDateDetailEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskSymbolTraderDateDetailService {

    /**
     * Both lists share RiskSymbolDateDetailEntity, so only their position tells trader details
     * from quote details.
     */
    void save(Long riskSymbolTraderDateId, String symbol, List<RiskSymbolDateDetailEntity> traderDetails, List<RiskSymbolDateDetailEntity> quoteDetails) throws ServiceException;

    void delete(List<Long> idList) throws ServiceException;


    List<RiskSymbolDateDetailDto> getDetailDtoById(Long riskSymbolTraderDateId) throws ServiceException;

    Map<Long, List<RiskSymbolDateDetailDto>> getDetailDto();

    /**
     * 获取detail列表
     *
     * @param idList riskSymbol的id集合
     * @return Map<riskSymbolId, List < RiskSymbolDateDetailDto>>
     */
    Map<Long, List<RiskSymbolDateDetailDto>> getDetailDto(List<Long> idList);


}
