/*
 * Contract for detail rows kept under a leverage symbol id: rows are saved per parent, removed by
 * row ids, and read for one parent or for all parents as a map of lists.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskSymbolLeverageSymbolDetailService {

    void save(Long symbolId, List<RiskSymbolLeverageSymbolDetailSaveEntity> list) throws ServiceException;

    void delete(List<Long> idList) throws ServiceException;

    List<RiskSymbolLeverageSymbolDetailDto> getDetailDto(Long symbolId) throws ServiceException;

    /**
     * This overload drops the id argument and also declares no ServiceException, unlike the
     * per-parent form.
     */
    Map<Long, List<RiskSymbolLeverageSymbolDetailDto>> getDetailDto();

}
