/*
 * Stores the trade records that belong to one import of trades. Records are created in a batch or
 * singly, and each takes its import id, platform, import time and source from the parent import
 * row loaded through RiskImportTradeService, gets a serial built from its order plus a random
 * part, and starts in the pending status. Records can be deleted by their own ids or by the ids of
 * their parent imports, updated by copying request fields over the stored row, and read as a page
 * through the mapper or singly through the repository.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.riskimport.trade.record.RiskImportTradeRecordDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddSingleEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeRecordTable;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskImportTradeRecordMapper;
import com.crm.riskbbi.dao.repository.RiskImportTradeRecordRepository;
import com.crm.riskbbi.service.RiskImportTradeRecordService;
import com.crm.riskbbi.service.RiskImportTradeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskImportTradeRecordServiceImpl implements RiskImportTradeRecordService {
    @Autowired
    private RiskImportTradeRecordRepository repository;
    @Autowired
    private RiskImportTradeRecordMapper mapper;
    /**
     * Supplies the parent import row whose fields every new record copies.
     */
    @Autowired
    private RiskImportTradeService riskImportTradeService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(List<RiskImportTradeRecordAddEntity> entities, Long symbolId) throws ServiceException {
        // The value passed as symbolId is used as the id of the parent import row, which the batch
        // overload then applies to each record.
        RiskImportTradeTable table = riskImportTradeService.getRiskImportTradeTable(symbolId);
        // This call goes straight to this object, not through the Spring proxy, so it runs inside
        // the transaction already opened here.
        this.add(entities,table);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskImportTradeRecordAddSingleEntity entity) throws ServiceException {
        RiskImportTradeTable riskImportTradeTable = riskImportTradeService.getRiskImportTradeTable(entity.getImportTradeId());
        // The single entity is passed where a RiskImportTradeRecordAddEntity is expected, so it
        // must be of that type; single and batch adds share one build path.
        RiskImportTradeRecordTable riskImportTradeRecordTable = this.createRiskImportTradeRecordTable(entity, riskImportTradeTable);
        repository.save(riskImportTradeRecordTable);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(List<RiskImportTradeRecordAddEntity> entities, RiskImportTradeTable riskImportTradeTable) throws ServiceException {
        // A null or empty list writes nothing, even though the parent row may already have been
        // loaded by the caller.
        if (entities == null || entities.size() <= 0) {
            return;
        }
        List<RiskImportTradeRecordTable> riskImportTradeRecordTables = new ArrayList<>(entities.size());
        for (RiskImportTradeRecordAddEntity entity : entities) {
            RiskImportTradeRecordTable riskImportTradeRecordTable = this.createRiskImportTradeRecordTable(entity, riskImportTradeTable);
            riskImportTradeRecordTables.add(riskImportTradeRecordTable);
        }
        // All records are saved in one batch call after every row is built.
        repository.save(riskImportTradeRecordTables);
    }

    private RiskImportTradeRecordTable createRiskImportTradeRecordTable(RiskImportTradeRecordAddEntity entity, RiskImportTradeTable riskImportTradeTable) {
        RiskImportTradeRecordTable riskImportTradeRecordTable = new RiskImportTradeRecordTable();
        // Runs first so the parent fields set below overwrite whatever the request carried for
        // them.
        BeanUtils.copyProperties(entity,riskImportTradeRecordTable);
        riskImportTradeRecordTable.setImportTradeId(riskImportTradeTable.getId());
        riskImportTradeRecordTable.setPlatform(riskImportTradeTable.getPlatform());
        riskImportTradeRecordTable.setImportTime(riskImportTradeTable.getImportTime());
        riskImportTradeRecordTable.setSerial(this.getSerial(entity.getOrder()));
        riskImportTradeRecordTable.setSource(riskImportTradeTable.getSource());
        // New records always start in the pending status, whatever status the request held.
        riskImportTradeRecordTable.setStatus(Constants.MANAGER_PENDING_STATUS);
        return riskImportTradeRecordTable;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskImportTradeDeleteEntity entity) throws ServiceException {
        // Selects by parent import id, so every record of each listed import is removed, e.g. ids
        // [2] removes all records imported under import 2.
        List<RiskImportTradeRecordTable> tables = repository.findAllByImportTradeIdIn(entity.getIds());
        if (tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskImportTradeRecordDeleteEntity entity) throws ServiceException {
        // Selects by the records' own ids, leaving other records of the same import in place.
        List<RiskImportTradeRecordTable> riskImportTradeRecordTables = repository.findAllByIdIn(entity.getIds());
        if (riskImportTradeRecordTables == null || riskImportTradeRecordTables.size() <= 0) {
            return;
        }
        repository.delete(riskImportTradeRecordTables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskImportTradeRecordUpdateEntity entity) throws ServiceException {
        RiskImportTradeRecordTable riskImportTradeRecordTable = repository.findFirstById(entity.getId());
        if (riskImportTradeRecordTable == null) {
            // A missing record raises the info_not_found error key before anything is written.
            throw ServiceException.exception("info_not_found");
        }
        // BeanUtils copies every matching property, nulls included, so a field left empty in the
        // request clears the stored value.
        BeanUtils.copyProperties(entity,riskImportTradeRecordTable);
        repository.save(riskImportTradeRecordTable);
    }

    @Override
    public ResultWithPagerDto<RiskImportTradeRecordDto> searchPage(RiskImportTradeRecordSearchPageEntity entity) throws ServiceException {
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity,count);
        // Returns only the pager, with no page query, when the count is null or zero.
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskImportTradeRecordDto> dto = this.getRiskImportTradeRecordDtos(entity);
        // A page with no rows, e.g. one past the end, also yields the pager alone.
        if (dto == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto,dto);
    }

    @Override
    public RiskImportTradeRecordDto searchSingle(SingleLongEntity entity) throws ServiceException {
        // The record is returned with only its own fields; nothing related is loaded.
        RiskImportTradeRecordTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.exception("info_not_found");
        }
        RiskImportTradeRecordDto dto = transform(table);
        return dto;
    }

    private List<RiskImportTradeRecordDto> getRiskImportTradeRecordDtos(RiskImportTradeRecordSearchPageEntity entity) throws ServiceException {
        List<RiskImportTradeRecordTable> tables = mapper.pageList(entity);
        if (tables == null || tables.size() <= 0) {
            // Null, not an empty list, tells searchPage there are no rows.
            return null;
        }
        List<RiskImportTradeRecordDto> dtos = new ArrayList<>(tables.size());
        for (RiskImportTradeRecordTable table : tables) {
            RiskImportTradeRecordDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskImportTradeRecordDto transform(RiskImportTradeRecordTable table) {
        RiskImportTradeRecordDto dto = new RiskImportTradeRecordDto();
        BeanUtils.copyProperties(table,dto);
        return dto;
    }

    /**
     * String.valueOf on a Long picks the Object overload, so a null order gives a serial starting
     * with "null"; otherwise the digits come first, e.g. order 42 gives "42" followed by
     * GetRandom.getSerial().
     */
    private String getSerial(Long order) {
        String serial = String.valueOf(order) + GetRandom.getSerial();
        return serial;
    }
}
