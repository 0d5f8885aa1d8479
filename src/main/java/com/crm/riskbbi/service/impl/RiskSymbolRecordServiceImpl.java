/*
 * Manages the record rows under a risk symbol: creating them one at a time or in batches, deleting
 * them by record id or by parent symbol id, updating them, and looking them up by page or singly.
 * A new record is built by copying the request fields and then stamping it with the parent
 * symbol's id, platform, adjust time, source and server, plus a pending status and a generated
 * serial. So the parent RiskSymbolTable must be loaded through RiskSymbolService, or passed in,
 * before any insert. Duplicate symbols under one parent are rejected, both within a batch and
 * against stored rows, before anything is saved.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.record.RiskSymbolRecordDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddSingleEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolRecordTable;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskSymbolRecordMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolRecordRepository;
import com.crm.riskbbi.service.RiskSymbolRecordService;
import com.crm.riskbbi.service.RiskSymbolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolRecordServiceImpl implements RiskSymbolRecordService {

  @Autowired
  private RiskSymbolRecordRepository repository;

  @Autowired
  private RiskSymbolRecordMapper mapper;

  /**
   * Supplies the parent symbol row; that service also calls back into this one when it creates a
   * symbol together with its records.
   */
  @Autowired
  private RiskSymbolService riskSymbolService;

  /**
   * Loads the parent by id, which throws info_not_found when it is missing, then hands off to the
   * batch add that takes the loaded table.
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public void add(List<RiskSymbolRecordAddEntity> entities, Long symbolId)
      throws ServiceException {
    RiskSymbolTable riskSymbolTable = riskSymbolService.getRiskSymbolTable(symbolId);
    add(entities, riskSymbolTable);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void add(RiskSymbolRecordAddSingleEntity entity) throws ServiceException {
    // Checks only stored rows under the given parent id, since a single add has no batch to
    // compare against.
    boolean existSymbol = repository.existsBySymbolAndSymbolId(entity.getSymbol(), entity.getSymbolId());
    if (existSymbol) {
      throw ServiceException.exception("symbol_is_repeat_error");
    }

    RiskSymbolTable riskSymbolTable = riskSymbolService.getRiskSymbolTable(entity.getSymbolId());
    // The single entity is passed where a RiskSymbolRecordAddEntity is expected, so it gets the
    // same parent-field stamping as batch entries.
    RiskSymbolRecordTable riskSymbolRecordTable = createRiskSymbolRecordTable(entity, riskSymbolTable);
    repository.save(riskSymbolRecordTable);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void add(List<RiskSymbolRecordAddEntity> entities, RiskSymbolTable riskSymbolTable)
      throws ServiceException {
    // A null or empty batch saves nothing and raises no error, which lets a symbol be created with
    // no records.
    if (entities == null || entities.size() <= 0) {
      return;
    }
    // Collects each batch symbol in order, both to catch repeats inside the batch and to run one
    // stored-row existence query afterwards; contains on a list scans it once per entry.
    List<String> symbols = new ArrayList<>(entities.size());
    List<RiskSymbolRecordTable> riskSymbolRecordTables = new ArrayList<>(entities.size());
    for (RiskSymbolRecordAddEntity entity : entities) {
      // For a batch of A, B, A this fails on the third entry, before any row is saved.
      if (symbols.contains(entity.getSymbol())) {
        throw ServiceException.exception("symbol_is_repeat_error");
      }

      symbols.add(entity.getSymbol());
      RiskSymbolRecordTable riskSymbolRecordTable = createRiskSymbolRecordTable(entity, riskSymbolTable);
      riskSymbolRecordTables.add(riskSymbolRecordTable);
    }

    // Runs only after the whole batch passes the in-batch check; a clash with any stored symbol
    // under the same parent rejects the entire batch. The parent id comes from riskSymbolTable,
    // not from the entities.
    boolean existSymbol = repository.existsBySymbolInAndSymbolId(symbols, riskSymbolTable.getId());
    if (existSymbol) {
      throw ServiceException.exception("symbol_is_repeat_error");
    }
    // All rows are saved in one call after every check has passed.
    repository.save(riskSymbolRecordTables);
  }

  /**
   * Copies same-named properties first and then overwrites the parent-derived fields, so request
   * values for symbolId, platform, adjustTime, serial, source, status or server never survive.
   */
  private RiskSymbolRecordTable createRiskSymbolRecordTable(RiskSymbolRecordAddEntity entity,
                                                            RiskSymbolTable riskSymbolTable) {
    RiskSymbolRecordTable riskSymbolRecordTable = new RiskSymbolRecordTable();
    BeanUtils.copyProperties(entity, riskSymbolRecordTable);
    riskSymbolRecordTable.setSymbolId(riskSymbolTable.getId());
    riskSymbolRecordTable.setPlatform(riskSymbolTable.getPlatform());
    riskSymbolRecordTable.setAdjustTime(riskSymbolTable.getAdjustTime());
    // The serial is the symbol text followed by GetRandom.getSerial(); symbol X with suffix S
    // gives XS.
    riskSymbolRecordTable.setSerial(getSerial(entity.getSymbol()));
    riskSymbolRecordTable.setSource(riskSymbolTable.getSource());
    // Every new record starts in MANAGER_PENDING_STATUS, whatever the input says.
    riskSymbolRecordTable.setStatus(Constants.MANAGER_PENDING_STATUS);
    riskSymbolRecordTable.setServer(riskSymbolTable.getServer());
    return riskSymbolRecordTable;
  }

  /**
   * Removes records whose symbolId is among the given ids; RiskSymbolService.delete calls this
   * after removing the symbols themselves.
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public void delete(RiskSymbolDeleteEntity entity) throws ServiceException {
    List<RiskSymbolRecordTable> riskSymbolRecordTables =
        repository.findAllBySymbolIdIn(entity.getIds());
    if (riskSymbolRecordTables == null || riskSymbolRecordTables.size() <= 0) {
      return;
    }
    repository.delete(riskSymbolRecordTables);
  }

  /**
   * Removes records by their own ids rather than by parent.
   */
  @Override
  @Transactional(rollbackFor = Exception.class)
  public void delete(RiskSymbolRecordDeleteEntity entity) throws ServiceException {
    List<RiskSymbolRecordTable> riskSymbolRecordTables =
        repository.findAllByIdIn(entity.getIds());
    if (riskSymbolRecordTables == null || riskSymbolRecordTables.size() <= 0) {
      return;
    }
    repository.delete(riskSymbolRecordTables);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void update(RiskSymbolRecordUpdateEntity entity) throws ServiceException {
    RiskSymbolRecordTable riskSymbolRecordTable = repository.findFirstById(entity.getId());
    if (riskSymbolRecordTable == null) {
      throw ServiceException.exception("info_not_found");
    }
    // BeanUtils.copyProperties copies every matching property, nulls included, so a field left
    // null in the update entity clears the stored value.
    BeanUtils.copyProperties(entity, riskSymbolRecordTable);
    repository.save(riskSymbolRecordTable);
  }

  @Override
  public ResultWithPagerDto<RiskSymbolRecordDto> searchPage(
      RiskSymbolRecordSearchPageEntity entity) throws ServiceException {
    // The count comes first so the pager can be built even when there are no rows; a null or zero
    // count returns the pager with no list and skips the page query.
    Integer count = mapper.countList(entity);
    PageDto pageDto = PageDto.format(entity, count);
    if (count == null || count <= 0) {
      return ResultWithPagerDto.success(pageDto);
    }
    List<RiskSymbolRecordDto> dto = getRiskSymbolRecordDtos(entity);
    // A positive count paired with an empty page query, past the last page, gives an empty page.
    if (dto == null) {
      return ResultWithPagerDto.success(pageDto);
    }
    return ResultWithPagerDto.success(pageDto, dto);
  }

  @Override
  public RiskSymbolRecordDto searchSingle(SingleLongEntity entity) throws ServiceException {
    RiskSymbolRecordTable table = repository.getFirstById(entity.getId());
    if (table == null) {
      throw ServiceException.exception("info_not_found");
    }
    RiskSymbolRecordDto dto = transform(table);
    return dto;
  }

  private List<RiskSymbolRecordDto> getRiskSymbolRecordDtos(
      RiskSymbolRecordSearchPageEntity entity) throws ServiceException {
    // Returns null for an empty page so that searchPage can tell that case apart; each row becomes
    // a DTO by copying matching property names.
    List<RiskSymbolRecordTable> tables = mapper.pageList(entity);
    if (tables == null || tables.size() <= 0) {
      return null;
    }
    List<RiskSymbolRecordDto> dtos = new ArrayList<>(tables.size());
    for (RiskSymbolRecordTable table : tables) {
      RiskSymbolRecordDto dto = transform(table);
      dtos.add(dto);
    }
    return dtos;
  }

  private RiskSymbolRecordDto transform(RiskSymbolRecordTable table) {
    RiskSymbolRecordDto dto = new RiskSymbolRecordDto();
    BeanUtils.copyProperties(table, dto);
    return dto;
  }

  private String getSerial(String symbol) {
    String serial = symbol + GetRandom.getSerial();
    return serial;
  }

}
