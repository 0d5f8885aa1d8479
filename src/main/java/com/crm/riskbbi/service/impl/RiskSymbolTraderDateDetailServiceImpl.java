/*
 * Stores and reads per-symbol date detail rows that arrive as two lists, trader and quote, for one
 * symbol. save replaces a symbol's rows wholesale: it deletes whatever is stored and then inserts
 * the merged lists, so calling it with an empty list clears the symbol. Reads return DTOs either
 * as a flat list for one symbol or grouped into a map keyed by symbolId. Every read returns null
 * rather than an empty collection when nothing matches.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDateDetailDto;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDateDetailEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTraderDateDetailTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.repository.RiskSymbolTraderDateDetailRepository;
import com.crm.riskbbi.service.RiskSymbolTraderDateDetailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolTraderDateDetailServiceImpl implements RiskSymbolTraderDateDetailService {

  @Autowired
  private RiskSymbolTraderDateDetailRepository repository;

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void save(Long symbolId, String symbol, List<RiskSymbolDateDetailEntity> traderEntities, List<RiskSymbolDateDetailEntity> quoteEntities)
      throws ServiceException {
    // Existing rows are deleted before the input is checked, so the delete holds even when the
    // method returns early below; both steps share one transaction.
    List<RiskSymbolTraderDateDetailTable> tables = repository.findAllBySymbolId(symbolId);
    if (tables != null && tables.size() > 0) {
      repository.deleteInBatch(tables);
    }
    // If either list is null or empty, nothing is inserted, even when the other list has entries,
    // which leaves the symbol with no detail rows.
    if (traderEntities == null || traderEntities.size() <= 0 || quoteEntities == null || quoteEntities.size() <= 0) {
      return;
    }

    // Trader entries come first and quote entries follow, so the stop point in the loop can fall
    // inside either list.
    List<RiskSymbolDateDetailEntity> entities = new ArrayList<>(traderEntities.size() + quoteEntities.size());
    entities.addAll(traderEntities);
    entities.addAll(quoteEntities);
    List<RiskSymbolTraderDateDetailTable> detailTableArrayList = new ArrayList<>(traderEntities.size());
    for (RiskSymbolDateDetailEntity entity : entities) {
      // A missing sequence is treated as 0 and written back onto the caller's entity object.
      if (entity.getSequence() == null) {
        entity.setSequence(0);
      }
      // stop at the first entry whose sequence lies outside 0..2
      if (entity.getSequence() < 0 || entity.getSequence() > 2) {
        // Entries collected before the stop are still saved; for sequences 0, 1, 5, 1 only the
        // first two rows are stored.
        break;
      }
      RiskSymbolTraderDateDetailTable table = new RiskSymbolTraderDateDetailTable();
      BeanUtils.copyProperties(entity, table);
      // symbolId and symbol come from the arguments and override any values copied from the
      // entity; week is set explicitly after the copy.
      table.setSymbolId(symbolId);
      table.setWeek(entity.getWeek());
      table.setSymbol(symbol);
      detailTableArrayList.add(table);
    }
    repository.save(detailTableArrayList);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void delete(List<Long> symbolIds) throws ServiceException {
    // Deletes the detail rows for all the given symbol ids; nothing happens when none match.
    List<RiskSymbolTraderDateDetailTable> tables = repository.findAllBySymbolIdIn(symbolIds);
    if (tables != null && tables.size() > 0) {
      repository.delete(tables);
    }
  }

  @Override
  public List<RiskSymbolDateDetailDto> getDetailDtoById(Long symbolId) throws ServiceException {
    // Returns null, not an empty list, when the symbol has no rows.
    List<RiskSymbolTraderDateDetailTable> tables = repository.getAllBySymbolId(symbolId);
    if (tables != null && tables.size() > 0) {
      return transforms(tables);
    }
    return null;
  }

  @Override
  public Map<Long, List<RiskSymbolDateDetailDto>> getDetailDto() {
    return getDetailDto(null);
  }

  @Override
  public Map<Long, List<RiskSymbolDateDetailDto>> getDetailDto(List<Long> symbolIds) {
    List<RiskSymbolTraderDateDetailTable> tables = null;
    // A null or empty id list reads every row.
    if (symbolIds != null && symbolIds.size() > 0) {
      tables = repository.getAllByIdNotNullAndSymbolIdIn(symbolIds);
    } else {
      tables = repository.getAllByIdNotNull();
    }
    if (tables != null && tables.size() > 0) {
      Map<Long, List<RiskSymbolDateDetailDto>> symbolDetailMap = new HashMap<>(20);

      List<RiskSymbolDateDetailDto> detailDtos;
      for (RiskSymbolTraderDateDetailTable table : tables) {
        // Rows are appended per symbolId in query order; rows with symbolIds 7, 9, 7 give key 7
        // with two DTOs and key 9 with one. The put stores the new list on the first row of each
        // symbol and re-puts the same list afterwards.
        detailDtos = symbolDetailMap.getOrDefault(table.getSymbolId(), null);
        if (detailDtos == null) {
          detailDtos = new ArrayList<>();
        }
        detailDtos.add(transform(table));
        symbolDetailMap.put(table.getSymbolId(), detailDtos);
      }
      return symbolDetailMap;
    }
    // No matching rows gives null rather than an empty map.
    return null;
  }

  private List<RiskSymbolDateDetailDto> transforms(List<RiskSymbolTraderDateDetailTable> tables) {
    // Null on empty matches the null that getDetailDtoById returns when nothing is found.
    if (tables == null || tables.size() <= 0) {
      return null;
    }
    List<RiskSymbolDateDetailDto> dtos = new ArrayList<>(tables.size());
    for (RiskSymbolTraderDateDetailTable table : tables) {
      RiskSymbolDateDetailDto dto = transform(table);
      dtos.add(dto);
    }
    return dtos;
  }

  private RiskSymbolDateDetailDto transform(RiskSymbolTraderDateDetailTable table) {
    RiskSymbolDateDetailDto dto = new RiskSymbolDateDetailDto();
    // Fields are copied by matching property names, so a DTO property with no same-named table
    // property stays unset.
    BeanUtils.copyProperties(table, dto);
    return dto;
  }

}
