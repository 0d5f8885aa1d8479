/*
 * Manages import-trade rows as a Spring service with create, batch delete, update, single lookup
 * and paged search. Writes and single reads go through the repository, while counting and paging
 * go through the mapper. The write methods run in transactions that roll back on any Exception,
 * including the checked ServiceException, so a failure in the record service also undoes the trade
 * row change. Add and delete call the record service after the trade rows change, but update
 * leaves it alone. Reads copy table rows into DTOs by matching property names.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.riskimport.trade.RiskImportTradeDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeAddEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskImportTradeMapper;
import com.crm.riskbbi.dao.repository.RiskImportTradeRepository;
import com.crm.riskbbi.service.RiskImportTradeRecordService;
import com.crm.riskbbi.service.RiskImportTradeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskImportTradeServiceImpl implements RiskImportTradeService {
    @Autowired
    private RiskImportTradeRepository repository;
    @Autowired
    private RiskImportTradeMapper mapper;
    @Autowired
    private RiskImportTradeRecordService riskImportTradeRecordService;
    /**
     * The trade row is saved first so that the record service receives the persisted table object;
     * both steps share one transaction.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(RiskImportTradeAddEntity entity) throws ServiceException {
        RiskImportTradeTable table = new RiskImportTradeTable();
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
        riskImportTradeRecordService.add(entity.getData(), table);
    }
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(RiskImportTradeDeleteEntity entity) throws ServiceException {
        // Only ids that exist are loaded; when none match, the method returns early and the record
        // service is not asked to delete anything.
        List<RiskImportTradeTable> tables = repository.findAllByIdIn(entity.getIds());
        if(tables == null || tables.size() <= 0) {
            return;
        }
        repository.deleteInBatch(tables);
        // The record service receives the whole delete request rather than the rows found, so it
        // works from the requested ids.
        riskImportTradeRecordService.delete(entity);
    }
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(RiskImportTradeUpdateEntity entity) throws ServiceException {
        RiskImportTradeTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            // A missing id is reported as the "info_not_found" error and nothing is written.
            throw ServiceException.exception("info_not_found");
        }
        // Spring's copyProperties also copies null values, so a null field in the request
        // overwrites the stored value.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
    }

    @Override
    public RiskImportTradeTable getRiskImportTradeTable(Long id) throws ServiceException {
        RiskImportTradeTable table = repository.getFirstById(id);
        if (table == null) {
            throw ServiceException.exception("info_not_found");
        }
        return table;
    }

    @Override
    public ResultWithPagerDto<RiskImportTradeDto> searchPage(RiskImportTradeSearchPageEntity entity) throws ServiceException {
        // Counting first lets an empty result return only pager data and skip the page query; for
        // example, a count of 0 returns success(pageDto) with no list.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if(count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskImportTradeDto> dto = getRiskImportTradeDtos(entity);
        // The page query can still return nothing while the count is positive, for example on a
        // page past the end; then only the pager is returned.
        if(dto == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dto);
    }

    @Override
    public RiskImportTradeDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskImportTradeTable table = repository.getFirstById(entity.getId());
        if(table == null) {
            throw ServiceException.exception("info_not_found");
        }
        RiskImportTradeDto dto = transform(table);
        return dto;
    }

    /**
     * Returns null rather than an empty list when the mapper yields no rows, and searchPage treats
     * that null as no data.
     */
    private List<RiskImportTradeDto> getRiskImportTradeDtos(RiskImportTradeSearchPageEntity entity) throws ServiceException {
        List<RiskImportTradeTable> tables = mapper.pageList(entity);
        if(tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskImportTradeDto> dtos = new ArrayList<>(tables.size());
        for(RiskImportTradeTable table : tables) {
            RiskImportTradeDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * Copies properties by matching getter and setter names; a property present on only one side
     * stays unset.
     */
    private RiskImportTradeDto transform(RiskImportTradeTable table) {
        RiskImportTradeDto dto = new RiskImportTradeDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
