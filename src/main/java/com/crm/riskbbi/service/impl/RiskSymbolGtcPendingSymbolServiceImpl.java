/*
 * Manages named groups of pending-symbol settings. Each group row keeps its symbols flattened into
 * one comma-joined string, and the full per-symbol records are kept by the detail service under
 * the group's id. Add and update check the name, copy the request fields onto the row, rebuild the
 * symbol string, save the row and then hand the same symbol list to the detail service, all in one
 * transaction that rolls back on any exception. Reads turn rows back into DTOs by splitting that
 * string and attaching the detail records looked up by group id.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolUpdateEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.detail.RiskSymbolGtcPendingSymbolDetailSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingSymbolTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskSymbolGtcPendingSymbolMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolGtcPendingSymbolRepository;
import com.crm.riskbbi.service.RiskSymbolGtcPendingSymbolDetailService;
import com.crm.riskbbi.service.RiskSymbolGtcPendingSymbolService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolGtcPendingSymbolServiceImpl implements RiskSymbolGtcPendingSymbolService {
    @Autowired
    private RiskSymbolGtcPendingSymbolRepository repository;
    @Autowired
    private RiskSymbolGtcPendingSymbolMapper mapper;
    @Autowired
    private RiskSymbolGtcPendingSymbolDetailService detailService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskSymbolGtcPendingSymbolAddEntity entity) throws ServiceException {
        // Rejects the request before anything is written if any stored group already has this
        // name.
        existsByName(entity.getName());

        RiskSymbolGtcPendingSymbolTable table =new RiskSymbolGtcPendingSymbolTable();
        // Copies the matching properties; the symbols column is filled in next by hand because the
        // request holds a list, e.g. entries EURUSD and XAUUSD become "EURUSD,XAUUSD".
        BeanUtils.copyProperties(entity,table);
        List<String> symbols = getSymbols(entity.getSymbols());
        table.setSymbols(String.join(",",symbols));
        repository.save(table);
        // Runs after the save so that the row's id, which keys the detail records, is set; an
        // exception here rolls back the saved row as well.
        detailService.save(table.getId(),entity.getSymbols());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskSymbolGtcPendingSymbolUpdateEntity entity) throws ServiceException {
        RiskSymbolGtcPendingSymbolTable table = repository.findFirstById(entity.getId());
        if(table ==null){
            throw ServiceException.notFoundException();
        }
        // The uniqueness check runs only when the name changes, so saving a group under its own
        // name does not raise name_exist_error.
        if(!entity.getName().equals(table.getName())){
            existsByName(entity.getName());
        }
        // Every matching property of the request overwrites the stored row, nulls included, so the
        // request must carry the whole record.
        BeanUtils.copyProperties(entity,table);
        List<String> symbols = getSymbols(entity.getSymbols());
        table.setSymbols(String.join(",",symbols));
        repository.save(table);
        // The detail service receives the complete new symbol list for this id on every update.
        detailService.save(table.getId(),entity.getSymbols());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskSymbolGtcPendingSymbolDeleteEntity entity) throws ServiceException {
        // Only ids that still have a row are loaded; if none are found, neither rows nor details
        // are touched.
        List<RiskSymbolGtcPendingSymbolTable> tables = repository.findAllByIdIn(entity.getIds());
        if(tables!=null&&tables.size()>0){
            repository.delete(tables);
            // Details are removed by the requested ids, not only by the ids of the rows found.
            detailService.delete(entity.getIds());
        }
    }

    @Override
    public ResultWithPagerDto<RiskSymbolGtcPendingSymbolDto> searchPageList(RiskSymbolGtcPendingSymbolSearchEntity entity) throws ServiceException {
        // The total is counted first so the pager can be built even when no rows follow.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<RiskSymbolGtcPendingSymbolDto> dto = getRiskSymbolGtcPendingSymbolDto(entity);
            // A positive count with no rows on the requested page, past the last one, gives an empty page.
            if (dto == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dto);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public RiskSymbolGtcPendingSymbolDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolGtcPendingSymbolTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskSymbolGtcPendingSymbolDto dto = transform(table);
        // Detail records are fetched separately by the same id and set on the DTO, next to the
        // symbol list split from the row.
        List<RiskSymbolGtcPendingSymbolDetailDto> detailDtos = detailService.getDetailDto(entity.getId());
        dto.setDetails(detailDtos);
        return dto;
    }

    @Override
    public List<RiskSymbolGtcPendingSymbolDto> getList() throws ServiceException {
        List<RiskSymbolGtcPendingSymbolTable> tables = repository.getAllByIdNotNull();
        List<RiskSymbolGtcPendingSymbolDto> dtos = transforms(tables);
        // Detail records for all groups arrive in one map keyed by group id; a group with no entry
        // gets null details, and if the map is null no details are set at all.
        Map<Long, List<RiskSymbolGtcPendingSymbolDetailDto>> symbolDetailMap = detailService.getDetailDto();
        if(symbolDetailMap!= null){
            for (RiskSymbolGtcPendingSymbolDto dto:dtos) {
                List<RiskSymbolGtcPendingSymbolDetailDto> symbolDetailDtos = symbolDetailMap.getOrDefault(dto.getId(),null);
                dto.setDetails(symbolDetailDtos);
            }
        }
        return dtos;
    }

    /**
     * Throws name_exist_error when a stored group already has this exact name and returns normally
     * otherwise.
     */
    private void existsByName(String name) throws ServiceException {
        boolean exist = repository.existsByName(name);
        if (exist) {
            throw ServiceException.exception("name_exist_error");
        }
    }

    /**
     * Returns null rather than an empty list when the page query finds nothing, which
     * searchPageList answers with an empty page.
     */
    private List<RiskSymbolGtcPendingSymbolDto> getRiskSymbolGtcPendingSymbolDto(RiskSymbolGtcPendingSymbolSearchEntity entity) throws ServiceException {
        List<RiskSymbolGtcPendingSymbolTable> tables = mapper.pageList(entity);
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolGtcPendingSymbolDto> dtos = transforms(tables);
            return dtos;
        }
        return null;
    }

    /**
     * Returns null, not an empty list, for a null or empty input, and callers receive that null as
     * it is.
     */
    private List<RiskSymbolGtcPendingSymbolDto> transforms(List<RiskSymbolGtcPendingSymbolTable> tables) {
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolGtcPendingSymbolDto> dtos = new ArrayList<>(tables.size());
            for (RiskSymbolGtcPendingSymbolTable table : tables) {
                RiskSymbolGtcPendingSymbolDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskSymbolGtcPendingSymbolDto transform(RiskSymbolGtcPendingSymbolTable table) {
        RiskSymbolGtcPendingSymbolDto dto = new RiskSymbolGtcPendingSymbolDto();
        BeanUtils.copyProperties(table, dto);
        // Splitting reverses the join done on save: "EURUSD,XAUUSD" gives a list of two symbols.
        dto.setSymbols(table.getSymbols().isEmpty() ? new ArrayList<>() : Arrays.asList(table.getSymbols().split(",")));
        return dto;
    }

    /**
     * Keeps only the symbol name of each detail entry, in input order, with duplicates kept.
     */
    private List<String> getSymbols(List<RiskSymbolGtcPendingSymbolDetailSaveEntity> symbols){
        List<String> symbolNames = new ArrayList<>(symbols.size());
        for (RiskSymbolGtcPendingSymbolDetailSaveEntity symbol:symbols) {
            symbolNames.add(symbol.getSymbol());
        }
        return symbolNames;
    }
}
