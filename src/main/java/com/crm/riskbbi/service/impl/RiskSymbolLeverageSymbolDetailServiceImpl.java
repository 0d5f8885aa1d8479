/*
 * Keeps the detail rows of one leverage-symbol record, linked to it by the record's id in the
 * symbolId column. Saving replaces the whole set for that id: the existing rows are deleted, then
 * each incoming entity is copied into a new row that carries the id. Reads either return one
 * record's rows as DTOs or group every row in the table by symbolId. Both reads return null rather
 * than an empty collection when nothing is found, so callers must null-check the result.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageSymbolDetailTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskSymbolLeverageSymbolDetailRepository;
import com.crm.riskbbi.service.RiskSymbolLeverageSymbolDetailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolLeverageSymbolDetailServiceImpl implements RiskSymbolLeverageSymbolDetailService {
    @Autowired
    private RiskSymbolLeverageSymbolDetailRepository repository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long symbolId, List<RiskSymbolLeverageSymbolDetailSaveEntity> entities) throws ServiceException {
        // The method is transactional with rollbackFor = Exception.class, so if the insert below
        // fails, this delete is rolled back as well and the old set is kept.
        List<RiskSymbolLeverageSymbolDetailTable> tables = repository.findAllBySymbolId(symbolId);
        if (tables != null && tables.size() > 0) {
            repository.deleteInBatch(tables);
        }

        // A null or empty list leaves the record with no detail rows, because the old ones have
        // already been removed above.
        if (entities != null && entities.size() > 0) {
            List<RiskSymbolLeverageSymbolDetailTable> detailTableArrayList = new ArrayList<>(entities.size());
            for (RiskSymbolLeverageSymbolDetailSaveEntity entity : entities) {
                RiskSymbolLeverageSymbolDetailTable table = new RiskSymbolLeverageSymbolDetailTable();
                BeanUtils.copyProperties(entity, table);
                // symbolId is set after the copy, so the argument replaces any same-named value
                // that copyProperties brought over from the entity.
                table.setSymbolId(symbolId);
                detailTableArrayList.add(table);
            }

            repository.save(detailTableArrayList);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> symbolIds) throws ServiceException {
        // No matching rows means nothing is deleted and no error is raised.
        List<RiskSymbolLeverageSymbolDetailTable> tables = repository.findAllBySymbolIdIn(symbolIds);
        if (tables != null && tables.size() > 0) {
            repository.delete(tables);
        }
    }

    @Override
    public List<RiskSymbolLeverageSymbolDetailDto> getDetailDto(Long symbolId) throws ServiceException {
        // Returns null, not an empty list, when the record has no rows.
        List<RiskSymbolLeverageSymbolDetailTable> tables = repository.getAllBySymbolId(symbolId);
        if (tables != null && tables.size() > 0) {
            return transforms(tables);
        }
        return null;
    }

    @Override
    public Map<Long, List<RiskSymbolLeverageSymbolDetailDto>> getDetailDto() {
        List<RiskSymbolLeverageSymbolDetailTable> tables = repository.getAllByIdNotNull();
        if (tables != null && tables.size() > 0) {
            // Grouping example: rows with symbolId 5, 5 and 7 give {5=[d1, d2], 7=[d3]}, and each
            // list keeps the order in which the repository returned the rows.
            Map<Long, List<RiskSymbolLeverageSymbolDetailDto>> symbolDetailMap = new HashMap<>(20);
            for (RiskSymbolLeverageSymbolDetailTable table : tables) {
                List<RiskSymbolLeverageSymbolDetailDto> detailDtos = symbolDetailMap.getOrDefault(table.getSymbolId(), null);
                if (detailDtos == null) {
                    detailDtos = new ArrayList<>();
                }
                detailDtos.add(transform(table));

                // The put is needed the first time a symbolId is seen, because the new list is not
                // yet in the map; after that it re-puts the same list.
                symbolDetailMap.put(table.getSymbolId(), detailDtos);
            }
            return symbolDetailMap;
        }
        return null;
    }

    private List<RiskSymbolLeverageSymbolDetailDto> transforms(List<RiskSymbolLeverageSymbolDetailTable> tables) {
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolLeverageSymbolDetailDto> dtos = new ArrayList<>(tables.size());
            for (RiskSymbolLeverageSymbolDetailTable table : tables) {
                RiskSymbolLeverageSymbolDetailDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskSymbolLeverageSymbolDetailDto transform(RiskSymbolLeverageSymbolDetailTable table) {
        RiskSymbolLeverageSymbolDetailDto dto = new RiskSymbolLeverageSymbolDetailDto();
        // Builds the DTO only from the properties that match by name between the table class and
        // the DTO.
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
