/*
 * Declares operations on RiskGroupLeverageSymbolDto records, and every method can throw
 * ServiceException. Add, update and delete each take a distinct entity type. Reads come in three
 * forms: a paged search, a single lookup through SingleLongEntity, and a no-argument list.
 */
package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.RiskGroupLeverageSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskGroupLeverageSymbolService {
    void add(RiskGroupLeverageSymbolAddEntity entity) throws ServiceException;

    void update(RiskGroupLeverageSymbolUpdateEntity entity) throws ServiceException;

    void delete(RiskGroupLeverageSymbolDeleteEntity entity) throws ServiceException;

    /**
     * The matching symbol DTOs come back together with pager data in one ResultWithPagerDto.
     */
    ResultWithPagerDto<RiskGroupLeverageSymbolDto> searchPageList(RiskGroupLeverageSymbolSearchEntity entity) throws ServiceException;

    RiskGroupLeverageSymbolDto searchSingle(SingleLongEntity entity) throws ServiceException;

    /**
     * This takes no argument and returns a plain List without pager data, unlike searchPageList.
     */
    List<RiskGroupLeverageSymbolDto> getList() throws ServiceException;
}
