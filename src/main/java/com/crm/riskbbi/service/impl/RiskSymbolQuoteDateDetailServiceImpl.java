/*
 * Stores the quote-date detail rows of one quote-date record, linked to it by the record's id in
 * symbolId and also tagged with the record's symbol text. Saving replaces the record's rows
 * wholesale. Each entry's sequence defaults to 0 and must lie between 0 and 2, and the first entry
 * outside that range stops processing. Reads return one record's rows, or a map that groups rows
 * by symbolId, optionally limited to a list of ids, and return null when nothing matches.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.detail.RiskSymbolQuoteDateDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.detail.RiskSymbolQuoteDateDetailEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolQuoteDateDetailTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskSymbolQuoteDateDetailRepository;
import com.crm.riskbbi.service.RiskSymbolQuoteDateDetailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (RiskSymbolQuoteDateDetail)表服务实现类
 */
@Service
public class RiskSymbolQuoteDateDetailServiceImpl implements RiskSymbolQuoteDateDetailService {
    @Autowired
    private RiskSymbolQuoteDateDetailRepository repository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long symbolId,String symbol, List<RiskSymbolQuoteDateDetailEntity> entities) throws ServiceException {
        // The old rows are deleted first, within the same transaction as the insert below, so a
        // failed insert also restores them.
        List<RiskSymbolQuoteDateDetailTable> tables = repository.findAllBySymbolId(symbolId);
        if (tables != null && tables.size() > 0) {
            repository.deleteInBatch(tables);
        }

        if (entities != null && entities.size() > 0) {
            List<RiskSymbolQuoteDateDetailTable> detailTableArrayList = new ArrayList<>(entities.size());
            for (RiskSymbolQuoteDateDetailEntity entity : entities) {
                // A missing sequence is written back onto the caller's entity as 0 before the
                // range check.
                if(entity.getSequence() == null){
                    entity.setSequence(0);
                }

                // The loop stops at the first entry outside the range. Example: sequences 0, 1, 5,
                // 2 build rows for 0 and 1, the 5 ends the loop, and the entry with 2 is never
                // reached. The rows built before that are still saved below.
                if(entity.getSequence() < 0 || entity.getSequence() > 2){
                    break;
                }

                RiskSymbolQuoteDateDetailTable table = new RiskSymbolQuoteDateDetailTable();
                BeanUtils.copyProperties(entity, table);
                table.setSymbolId(symbolId);
                // week and symbolId are set after the copy. symbol always comes from the argument,
                // so every row of the record carries the same symbol text.
                table.setWeek(entity.getWeek());
                table.setSymbol(symbol);
                detailTableArrayList.add(table);
            }

            // Every row built in the loop is written with a single save call.
            repository.save(detailTableArrayList);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(List<Long> symbolIds) throws ServiceException {
        // Receives parent record ids, not detail ids, and does nothing when no rows match.
        List<RiskSymbolQuoteDateDetailTable> tables = repository.findAllBySymbolIdIn(symbolIds);
        if (tables != null && tables.size() > 0) {
            repository.delete(tables);
        }
    }

    @Override
    public List<RiskSymbolQuoteDateDetailDto> getDetailDtoById(Long symbolId) throws ServiceException {
        List<RiskSymbolQuoteDateDetailTable> tables = repository.getAllBySymbolId(symbolId);
        if (tables != null && tables.size() > 0) {
            return transforms(tables);
        }

        return null;
    }

    @Override
    public Map<Long, List<RiskSymbolQuoteDateDetailDto>> getDetailDto() {
        // Passing null selects the whole table.
        return getDetailDto(null);
    }

    @Override
    public Map<Long, List<RiskSymbolQuoteDateDetailDto>> getDetailDto(List<Long> symbolIds) {
        List<RiskSymbolQuoteDateDetailTable> tables = null;
        // A null or empty id list falls through to loading every row in the table, not to an empty
        // result.
        if(symbolIds != null && symbolIds.size() > 0){
            tables = repository.getAllByIdNotNullAndSymbolIdIn(symbolIds);
        }else{
            tables = repository.getAllByIdNotNull();
        }

        if (tables != null && tables.size() > 0) {
            // Groups rows in repository order. For example, rows with symbolId 3, 3 and 8 give
            // {3=[a, b], 8=[c]}.
            Map<Long, List<RiskSymbolQuoteDateDetailDto>> symbolDetailMap = new HashMap<>(20);
            for (RiskSymbolQuoteDateDetailTable table : tables) {
                List<RiskSymbolQuoteDateDetailDto> detailDtos = symbolDetailMap.getOrDefault(table.getSymbolId(), null);
                if (detailDtos == null) {
                    detailDtos = new ArrayList<>();
                }
                detailDtos.add(transform(table));

                symbolDetailMap.put(table.getSymbolId(), detailDtos);
            }
            return symbolDetailMap;
        }

        return null;
    }

    private List<RiskSymbolQuoteDateDetailDto> transforms(List<RiskSymbolQuoteDateDetailTable> tables) {
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolQuoteDateDetailDto> dtos = new ArrayList<>(tables.size());
            for (RiskSymbolQuoteDateDetailTable table : tables) {
                RiskSymbolQuoteDateDetailDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskSymbolQuoteDateDetailDto transform(RiskSymbolQuoteDateDetailTable table) {
        RiskSymbolQuoteDateDetailDto dto = new RiskSymbolQuoteDateDetailDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
