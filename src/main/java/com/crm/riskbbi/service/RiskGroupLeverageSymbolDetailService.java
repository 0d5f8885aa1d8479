/*
 * Declares operations keyed by a Long symbolId: save takes an id with a list of detail entities,
 * delete takes a list of ids, and getDetailDto is overloaded.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailDto;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskGroupLeverageSymbolDetailService {

    void save(Long symbolId, List<RiskGroupLeverageSymbolDetailSaveEntity> detailList) throws ServiceException;

    void delete(List<Long> symbolIdList) throws ServiceException;

    List<RiskGroupLeverageSymbolDetailDto> getDetailDto(Long symbolId) throws ServiceException;

    /**
     * With no argument, this returns details grouped into a Map from Long to lists. It is the only
     * method here that does not declare ServiceException.
     */
    Map<Long, List<RiskGroupLeverageSymbolDetailDto>> getDetailDto();
}
