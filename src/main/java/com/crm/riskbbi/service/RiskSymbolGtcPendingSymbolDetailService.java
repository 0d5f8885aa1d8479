/*
 * Contract for detail rows kept under a parent symbol id: rows are saved per parent, removed by
 * their own ids, and read back for one parent or for all parents at once as a map of lists.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailSaveEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;
import java.util.Map;

public interface RiskSymbolGtcPendingSymbolDetailService {

    void save(Long symbolId, List<RiskSymbolGtcPendingSymbolDetailSaveEntity> list) throws ServiceException;

    void delete(List<Long> idList) throws ServiceException;

    List<RiskSymbolGtcPendingSymbolDetailDto> getDetailDto(Long symbolId) throws ServiceException;

    /**
     * Unlike the per-parent overload, this map form declares no ServiceException, so callers need
     * no checked handling for it.
     */
    Map<Long, List<RiskSymbolGtcPendingSymbolDetailDto>> getDetailDto();

}
