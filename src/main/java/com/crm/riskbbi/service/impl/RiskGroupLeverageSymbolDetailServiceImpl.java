/*
 * Stores detail rows for a symbol group under its symbolId. Saving replaces the whole set:
 * existing rows for the id are deleted, then the given list is inserted, inside a transaction that
 * rolls back on any exception. Reads either return the details of one group or group every detail
 * row by symbolId into a map, which serves callers that list all groups at once.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailDto;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageSymbolDetailTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskGroupLeverageSymbolDetailRepository;
import com.crm.riskbbi.service.RiskGroupLeverageSymbolDetailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskGroupLeverageSymbolDetailServiceImpl implements RiskGroupLeverageSymbolDetailService {

    @Autowired
    private RiskGroupLeverageSymbolDetailRepository repository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long symbolId, List<RiskGroupLeverageSymbolDetailSaveEntity> entities) throws ServiceException {
        // Old rows are deleted before the empty check, so a null or empty list clears all details
        // for the id.
        List<RiskGroupLeverageSymbolDetailTable> tables = repository.findAllBySymbolId(symbolId);
        if (tables != null && tables.size() > 0) {
            repository.deleteInBatch(tables);
        }
        if (entities == null || entities.size() <= 0) {
            return;
        }
        List<RiskGroupLeverageSymbolDetailTable> detailTableArrayList = new ArrayList<>(entities.size());
        for (RiskGroupLeverageSymbolDetailSaveEntity entity : entities) {
            RiskGroupLeverageSymbolDetailTable table = new RiskGroupLeverageSymbolDetailTable();
            // symbolId is set after the copy, so the owner id always wins over any copied value.
            BeanUtils.copyProperties(entity, table);
            table.setSymbolId(symbolId);
            detailTableArrayList.add(table);
        }
        // All new rows are saved in one call.
        repository.save(detailTableArrayList);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> symbolIds) throws ServiceException {
        // Details for all given ids are loaded in one query; when there are none, nothing is
        // deleted.
        List<RiskGroupLeverageSymbolDetailTable> tables = repository.findAllBySymbolIdIn(symbolIds);
        if (tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
    }

    @Override
    public List<RiskGroupLeverageSymbolDetailDto> getDetailDto(Long symbolId) throws ServiceException {
        // Returns null, not an empty list, when the group has no details.
        List<RiskGroupLeverageSymbolDetailTable> tables = repository.getAllBySymbolId(symbolId);
        if (tables != null && tables.size() > 0) {
            return transforms(tables);
        }
        return null;
    }

    @Override
    public Map<Long, List<RiskGroupLeverageSymbolDetailDto>> getDetailDto() {
        // Every detail row is loaded in a single query rather than one query per group.
        List<RiskGroupLeverageSymbolDetailTable> tables = repository.getAllByIdNotNull();
        // When there are no rows at all the method returns null, and callers check for that.
        if (tables == null || tables.size() <= 0) {
            return null;
        }
        Map<Long, List<RiskGroupLeverageSymbolDetailDto>> symbolDetailMap = new HashMap<>(20);
        // Rows are appended in query order to the list for their symbolId; e.g. rows with symbolId
        // 1, 2, 1 give 1 mapped to two details and 2 mapped to one.
        for (RiskGroupLeverageSymbolDetailTable table : tables) {
            List<RiskGroupLeverageSymbolDetailDto> detailDtos = symbolDetailMap.getOrDefault(table.getSymbolId(), null);
            if (detailDtos == null) {
                detailDtos = new ArrayList<>();
            }
            detailDtos.add(transform(table));
            // put runs for every row, but it only changes the map the first time a symbolId is
            // seen, when the list is new.
            symbolDetailMap.put(table.getSymbolId(), detailDtos);
        }
        return symbolDetailMap;
    }

    // --------------------------- private region ---------------------------

    private List<RiskGroupLeverageSymbolDetailDto> transforms(List<RiskGroupLeverageSymbolDetailTable> tables) {
        // Null or empty input gives null.
        if (tables != null && tables.size() > 0) {
            List<RiskGroupLeverageSymbolDetailDto> dtos = new ArrayList<>(tables.size());
            for (RiskGroupLeverageSymbolDetailTable table : tables) {
                RiskGroupLeverageSymbolDetailDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskGroupLeverageSymbolDetailDto transform(RiskGroupLeverageSymbolDetailTable table) {
        RiskGroupLeverageSymbolDetailDto dto = new RiskGroupLeverageSymbolDetailDto();
        // Only properties with matching names are copied.
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
