/*
 * Keeps detail rows grouped under a symbol id. save replaces a symbol's whole detail set in one
 * transaction, and delete removes the details of several symbol ids at once. The two getDetailDto
 * methods read either one symbol's details as a list or every symbol's details grouped by symbol
 * id. Both reads return null, not an empty collection, when there are no rows.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingSymbolDetailTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskSymbolGtcPendingSymbolDetailRepository;
import com.crm.riskbbi.service.RiskSymbolGtcPendingSymbolDetailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolGtcPendingSymbolDetailServiceImpl implements RiskSymbolGtcPendingSymbolDetailService {
    @Autowired
    private RiskSymbolGtcPendingSymbolDetailRepository repository;

    /**
     * Deletes first and then inserts inside one transaction, so a failure while inserting also
     * rolls back the deletion. A null or empty list simply clears the symbol's details.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(Long symbolId, List<RiskSymbolGtcPendingSymbolDetailSaveEntity> entities) throws ServiceException {
        List<RiskSymbolGtcPendingSymbolDetailTable> tables = repository.findAllBySymbolId(symbolId);
        if(tables != null && tables.size() > 0) {
            repository.deleteInBatch(tables);
        }
        if(entities != null && entities.size() > 0) {
            List<RiskSymbolGtcPendingSymbolDetailTable> detailTableArrayList = new ArrayList<>(entities.size());
            for(RiskSymbolGtcPendingSymbolDetailSaveEntity entity : entities) {
                RiskSymbolGtcPendingSymbolDetailTable table = new RiskSymbolGtcPendingSymbolDetailTable();
                BeanUtils.copyProperties(entity, table);
                // The symbol id from the argument replaces any copied value, so every new row
                // belongs to the given symbol.
                table.setSymbolId(symbolId);
                detailTableArrayList.add(table);
            }
            repository.save(detailTableArrayList);
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(List<Long> symbolIds) throws ServiceException {
        // Symbol ids without details are skipped, and when nothing matches, no delete call is
        // made.
        List<RiskSymbolGtcPendingSymbolDetailTable> tables = repository.findAllBySymbolIdIn(symbolIds);
        if(tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
    }

    @Override
    public List<RiskSymbolGtcPendingSymbolDetailDto> getDetailDto(Long symbolId) throws ServiceException {
        List<RiskSymbolGtcPendingSymbolDetailTable> tables = repository.getAllBySymbolId(symbolId);
        if(tables == null || tables.size() <= 0) {
            // Returns null rather than an empty list when the symbol has no details.
            return null;
        }
        return transforms(tables);
    }

    /**
     * Groups every detail row by its symbol id. Example: rows (symbol 1, a), (2, b), (1, c) give
     * {1: [a, c], 2: [b]}, with list order following the order the repository returns.
     */
    @Override
    public Map<Long, List<RiskSymbolGtcPendingSymbolDetailDto>> getDetailDto() {
        List<RiskSymbolGtcPendingSymbolDetailTable> tables = repository.getAllByIdNotNull();
        if(tables == null || tables.size() <= 0) {
            // Returns null rather than an empty map when the table has no rows.
            return null;
        }
        // The 20 is only the initial capacity, and the map grows as needed.
        Map<Long, List<RiskSymbolGtcPendingSymbolDetailDto>> symbolDetailMap = new HashMap<>(20);
        for(RiskSymbolGtcPendingSymbolDetailTable table : tables) {
            // getOrDefault with a null default acts like get, so the first row of each symbol
            // starts a new list, and the list is put back into the map after each row.
            List<RiskSymbolGtcPendingSymbolDetailDto> detailDtos = symbolDetailMap.getOrDefault(table.getSymbolId(), null);
            if(detailDtos == null) {
                detailDtos = new ArrayList<>();
            }
            detailDtos.add(transform(table));
            symbolDetailMap.put(table.getSymbolId(), detailDtos);
        }
        return symbolDetailMap;
    }

    /**
     * Returns null for null or empty input, which getDetailDto passes through unchanged.
     */
    private List<RiskSymbolGtcPendingSymbolDetailDto> transforms(List<RiskSymbolGtcPendingSymbolDetailTable> tables) {
        if(tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskSymbolGtcPendingSymbolDetailDto> dtos = new ArrayList<>(tables.size());
        for(RiskSymbolGtcPendingSymbolDetailTable table : tables) {
            RiskSymbolGtcPendingSymbolDetailDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskSymbolGtcPendingSymbolDetailDto transform(RiskSymbolGtcPendingSymbolDetailTable table) {
        RiskSymbolGtcPendingSymbolDetailDto dto = new RiskSymbolGtcPendingSymbolDetailDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
