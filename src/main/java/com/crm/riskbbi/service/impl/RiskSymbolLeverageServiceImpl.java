/*
 * Creates, edits, deletes and pages symbol-leverage records, each a row for one symbol that holds
 * a risk leverage and a normal leverage for a time window on a platform. Add takes one request
 * with a window and a list of symbol rules and writes one row per rule. Every row shares the
 * request's window and platform and gets its own generated serial, with both status fields set to
 * 0. The weekly scheduler in this code calls add to turn a schedule into records, and the read
 * methods copy rows directly into DTOs.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.RiskSymbolLeverageDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageUpdateEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.rule.RiskSymbolLeverageRuleSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskSymbolLeverageMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolLeverageRepository;
import com.crm.riskbbi.service.RiskSymbolLeverageService;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolLeverageServiceImpl implements RiskSymbolLeverageService {
    @Autowired
    private RiskSymbolLeverageRepository repository;
    @Autowired
    private RiskSymbolLeverageMapper mapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskSymbolLeverageAddEntity entity) throws ServiceException {
        // A null or empty platform falls back to "MT4" before the request is copied onto each row.
        if(Strings.isNullOrEmpty(entity.getPlatform())||entity.getPlatform().isEmpty()){
            entity.setPlatform("MT4");
        }
        // One row per symbol rule; an empty rule list saves nothing.
        List<RiskSymbolLeverageTable> tables=new ArrayList<>(entity.getSymbols().size());
        for (RiskSymbolLeverageRuleSaveEntity ruleSaveEntity:entity.getSymbols()){
            RiskSymbolLeverageTable table=new RiskSymbolLeverageTable();
            // Copying the request first gives every row the same window and platform; the
            // per-symbol fields set next override anything copied with the same name.
            BeanUtils.copyProperties(entity,table);
            String serial=getSerial(ruleSaveEntity.getSymbol());
            table.setRiskLeverage(ruleSaveEntity.getRiskLeverage());
            table.setNormalLeverage(ruleSaveEntity.getNormalLeverage());
            table.setSymbol(ruleSaveEntity.getSymbol());
            table.setSerial(serial);

            // New rows always start with both status fields at 0.
            table.setStartStatus(0);
            table.setEndStatus(0);
            tables.add(table);
        }
        // All rows go out in one save inside the transaction, so an exception leaves none of them
        // stored.
        repository.save(tables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskSymbolLeverageUpdateEntity entity) throws ServiceException {
        RiskSymbolLeverageTable table = repository.findFirstById(entity.getId());
        if(table ==null){
            throw ServiceException.notFoundException();
        }
        // Every matching property of the request, nulls included, overwrites the stored row.
        BeanUtils.copyProperties(entity,table);
        repository.save(table);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskSymbolLeverageDeleteEntity entity) throws ServiceException {
        // Ids with no stored row are ignored, and nothing is deleted when none of them match.
        List<RiskSymbolLeverageTable> tables = repository.findAllByIdIn(entity.getIds());
        if(tables!=null&&tables.size()>0){
            repository.delete(tables);
        }
    }

    @Override
    public ResultWithPagerDto<RiskSymbolLeverageDto> searchPageList(RiskSymbolLeverageSearchEntity entity) throws ServiceException {
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        // A positive count with an empty page, past the last one, gives an empty result.
        if (count != null && count > 0) {
            List<RiskSymbolLeverageDto> dtos = getRiskSymbolLeverageDto(entity);
            if (dtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }
    }

    @Override
    public RiskSymbolLeverageDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolLeverageTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskSymbolLeverageDto dto = this.transform(table);
        return dto;
    }

    /**
     * Returns null rather than an empty list when the page query finds no rows.
     */
    private List<RiskSymbolLeverageDto> getRiskSymbolLeverageDto(RiskSymbolLeverageSearchEntity entity) throws ServiceException {
        List<RiskSymbolLeverageTable> tables = mapper.pageList(entity);
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolLeverageDto> dtos = new ArrayList<>(tables.size());
            for (RiskSymbolLeverageTable table : tables) {
                RiskSymbolLeverageDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskSymbolLeverageDto transform(RiskSymbolLeverageTable table) {
        RiskSymbolLeverageDto dto = new RiskSymbolLeverageDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

    /**
     * The serial is the value from GetRandom.getOrderNo with prefix "SL", followed by the symbol
     * name.
     */
    private String getSerial(String symbol){
        String orderNo = GetRandom.getOrderNo("SL") + symbol;
        return orderNo;
    }
}
