/*
 * Manages risk symbol rows and keeps their records in step: creating a symbol also creates its
 * records, and deleting symbols also deletes the records under them. Each such pair runs in one
 * transaction, so a failure in the record step rolls back the symbol change. It also provides the
 * loaded symbol table to RiskSymbolRecordService, which needs it to stamp new records. Paged and
 * single lookups are built from a count query followed by a page query.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskSymbolMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolRepository;
import com.crm.riskbbi.service.RiskSymbolRecordService;
import com.crm.riskbbi.service.RiskSymbolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolServiceImpl implements RiskSymbolService {

  @Autowired
  private RiskSymbolRepository repository;
  @Autowired
  private RiskSymbolMapper mapper;
  @Autowired
  private RiskSymbolRecordService riskSymbolRecordService;

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void add(RiskSymbolAddEntity entity) throws ServiceException {
    // The symbol is saved before its records because createRiskSymbolRecordTable reads the id,
    // platform, adjust time, source and server from this same riskSymbolTable instance.
    RiskSymbolTable riskSymbolTable = new RiskSymbolTable();
    BeanUtils.copyProperties(entity, riskSymbolTable);
    repository.save(riskSymbolTable);
    // A duplicate symbol in entity.getData() throws here, and rollbackFor Exception undoes the
    // symbol insert above.
    riskSymbolRecordService.add(entity.getData(), riskSymbolTable);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void delete(RiskSymbolDeleteEntity entity) throws ServiceException {
    List<RiskSymbolTable> riskSymbolTables =
        repository.findAllByIdIn(entity.getIds());
    if (riskSymbolTables == null || riskSymbolTables.size() <= 0) {
      return;
    }
    // Symbols go in one batch delete; the same entity is then passed to the record service's
    // RiskSymbolDeleteEntity overload, which deletes records whose symbolId is among these ids.
    repository.deleteInBatch(riskSymbolTables);
    riskSymbolRecordService.delete(entity);
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public void update(RiskSymbolUpdateEntity entity) throws ServiceException {
    // Only the symbol row changes; existing records keep the platform, adjust time, source and
    // server values copied onto them when they were created.
    RiskSymbolTable riskSymbolTable = repository.findFirstById(entity.getId());
    if (riskSymbolTable == null) {
      throw ServiceException.exception("info_not_found");
    }
    // Null fields in the update entity overwrite stored values, because copyProperties copies
    // nulls.
    BeanUtils.copyProperties(entity, riskSymbolTable);
    repository.save(riskSymbolTable);
  }

  @Override
  public RiskSymbolTable getRiskSymbolTable(Long id) throws ServiceException {
    // Throws info_not_found instead of returning null, so callers such as the record service can
    // use the result directly.
    RiskSymbolTable riskSymbolTable = repository.getFirstById(id);
    if (riskSymbolTable == null) {
      throw ServiceException.exception("info_not_found");
    }
    return riskSymbolTable;
  }

  @Override
  public ResultWithPagerDto<RiskSymbolDto> searchPage(RiskSymbolSearchPageEntity entity)
      throws ServiceException {
    // A null or zero count returns the pager alone without running the page query.
    Integer count = mapper.countList(entity);
    PageDto pageDto = PageDto.format(entity, count);
    if (count == null || count <= 0) {
      return ResultWithPagerDto.success(pageDto);
    }
    List<RiskSymbolDto> dto = getRiskSymbolDtos(entity);
    // A positive count with an empty page result, past the last page, gives an empty page.
    if (dto == null) {
      return ResultWithPagerDto.success(pageDto);
    }
    return ResultWithPagerDto.success(pageDto, dto);
  }

  @Override
  public RiskSymbolDto searchSingle(SingleLongEntity entity) throws ServiceException {
    RiskSymbolTable table = repository.getFirstById(entity.getId());
    if (table == null) {
      throw ServiceException.exception("info_not_found");
    }
    RiskSymbolDto dto = transform(table);
    return dto;
  }

  private List<RiskSymbolDto> getRiskSymbolDtos(
      RiskSymbolSearchPageEntity entity) throws ServiceException {
    // Returning null on an empty page keeps that case distinguishable in searchPage.
    List<RiskSymbolTable> riskSymbolTables = mapper.pageList(entity);
    if (riskSymbolTables == null || riskSymbolTables.size() <= 0) {
      return null;
    }
    List<RiskSymbolDto> riskSymbolDtos = new ArrayList<>(riskSymbolTables.size());
    for (RiskSymbolTable riskSymbolTable: riskSymbolTables) {
      RiskSymbolDto dto = transform(riskSymbolTable);
      riskSymbolDtos.add(dto);
    }
    return riskSymbolDtos;
  }

  private RiskSymbolDto transform(RiskSymbolTable table) {
    RiskSymbolDto dto = new RiskSymbolDto();
    BeanUtils.copyProperties(table, dto);
    return dto;
  }

}
