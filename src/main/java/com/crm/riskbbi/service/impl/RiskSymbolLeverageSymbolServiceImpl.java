/*
 * Manages leverage-symbol records. Each row stores a name and a comma-joined list of symbol names,
 * while the per-symbol details are kept by the detail service under the row's id. Add and update
 * write the row first, because the detail save needs its id, and then pass the full entity list to
 * the detail service, which replaces the previous details. Paged search counts through the mapper
 * before it loads a page. The single and full-list reads attach details from the detail service,
 * and transform splits the stored string back on the same comma.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolUpdateEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.detail.RiskSymbolLeverageSymbolDetailSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageSymbolTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskSymbolLeverageSymbolMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolLeverageSymbolRepository;
import com.crm.riskbbi.service.RiskSymbolLeverageSymbolDetailService;
import com.crm.riskbbi.service.RiskSymbolLeverageSymbolService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolLeverageSymbolServiceImpl implements RiskSymbolLeverageSymbolService {
    @Autowired
    private RiskSymbolLeverageSymbolRepository repository;

    @Autowired
    private RiskSymbolLeverageSymbolMapper mapper;

    @Autowired
    private RiskSymbolLeverageSymbolDetailService detailService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskSymbolLeverageSymbolAddEntity entity) throws ServiceException {
        // Throws name_exist_error when the name is already taken, before anything is written.
        existsByName(entity.getName());
        RiskSymbolLeverageSymbolTable table = new RiskSymbolLeverageSymbolTable();
        BeanUtils.copyProperties(entity, table);
        // Example: entities with symbols EURUSD and XAUUSD become the stored string
        // "EURUSD,XAUUSD". getSymbols iterates the list directly, so entity.getSymbols() must not
        // be null here.
        List<String> symbols = getSymbols(entity.getSymbols());
        table.setSymbols(String.join(",", symbols));
        repository.save(table);
        // The id is read after save so that the detail rows are keyed to this record's id.
        detailService.save(table.getId(), entity.getSymbols());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskSymbolLeverageSymbolUpdateEntity entity) throws ServiceException {
        RiskSymbolLeverageSymbolTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }

        // The check is skipped when the name is unchanged; otherwise the record's own current name
        // would count as a duplicate and reject the update.
        if (!entity.getName().equals(table.getName())) {
            existsByName(entity.getName());
        }

        // Overwrites the row's fields with the same-named request properties, and the symbols
        // column is then replaced with the joined string.
        BeanUtils.copyProperties(entity, table);
        List<String> symbols = getSymbols(entity.getSymbols());

        table.setSymbols(String.join(",", symbols));
        repository.save(table);
        detailService.save(table.getId(), entity.getSymbols());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskSymbolLeverageSymbolDeleteEntity entity) throws ServiceException {
        // Only ids that exist are deleted. Details are removed for every requested id, but only
        // when at least one record was found.
        List<RiskSymbolLeverageSymbolTable> tables = repository.findAllByIdIn(entity.getIds());
        if (tables != null && tables.size() > 0) {
            repository.delete(tables);
            detailService.delete(entity.getIds());
        }
    }

    @Override
    public ResultWithPagerDto<RiskSymbolLeverageSymbolDto> searchPageList(RiskSymbolLeverageSymbolSearchEntity entity) throws ServiceException {
        // PageDto.format builds the paging info from the request and this count, so the pager is
        // returned even when there are no rows.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<RiskSymbolLeverageSymbolDto> dto = getRiskSymbolLeverageSymbolDto(entity);
            // A positive count combined with an empty page query, past the last page, is returned
            // as an empty page.
            if (dto == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dto);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public RiskSymbolLeverageSymbolDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolLeverageSymbolTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskSymbolLeverageSymbolDto dto = transform(table);
        // The details may be null when the record has none.
        List<RiskSymbolLeverageSymbolDetailDto> detailDtos = detailService.getDetailDto(entity.getId());
        dto.setDetails(detailDtos);

        return dto;
    }

    @Override
    public List<RiskSymbolLeverageSymbolDto> getList() throws ServiceException {
        List<RiskSymbolLeverageSymbolTable> tables = repository.getAllByIdNotNull();
        List<RiskSymbolLeverageSymbolDto> dtos = transforms(tables);

        // Loads all details in one query and matches them by id, instead of issuing one query per
        // record. A record with no details gets null.
        Map<Long, List<RiskSymbolLeverageSymbolDetailDto>> symbolDetailMap = detailService.getDetailDto();
        if (symbolDetailMap != null) {
            for (RiskSymbolLeverageSymbolDto dto : dtos) {
                List<RiskSymbolLeverageSymbolDetailDto> symbolDetailDtos = symbolDetailMap.getOrDefault(dto.getId(), null);
                dto.setDetails(symbolDetailDtos);
            }
        }

        return dtos;
    }

    private void existsByName(String name) throws ServiceException {
        boolean exist = repository.existsByName(name);
        if (exist) {
            throw ServiceException.exception("name_exist_error");
        }
    }

    private List<RiskSymbolLeverageSymbolDto> getRiskSymbolLeverageSymbolDto(RiskSymbolLeverageSymbolSearchEntity entity) throws ServiceException {
        List<RiskSymbolLeverageSymbolTable> tables = mapper.pageList(entity);
        // Returns null for an empty page, which searchPageList answers with an empty page.
        if(tables == null || tables.size() <= 0){
            return null;
        }

        List<RiskSymbolLeverageSymbolDto> dtos = transforms(tables);
        return dtos;
    }

    private List<RiskSymbolLeverageSymbolDto> transforms(List<RiskSymbolLeverageSymbolTable> tables) {
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolLeverageSymbolDto> dtos = new ArrayList<>(tables.size());
            for (RiskSymbolLeverageSymbolTable table : tables) {
                RiskSymbolLeverageSymbolDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskSymbolLeverageSymbolDto transform(RiskSymbolLeverageSymbolTable table) {
        RiskSymbolLeverageSymbolDto dto = new RiskSymbolLeverageSymbolDto();
        BeanUtils.copyProperties(table, dto);
        // Example: "EURUSD,XAUUSD" becomes [EURUSD, XAUUSD]. Arrays.asList returns a fixed-size
        // list, so callers cannot add to or remove from it.
        dto.setSymbols(table.getSymbols().isEmpty() ? new ArrayList<>() : Arrays.asList(table.getSymbols().split(",")));
        return dto;
    }

    private List<String> getSymbols(List<RiskSymbolLeverageSymbolDetailSaveEntity> symbols) {
        // Keeps the request order, so the joined string lists the symbols in the order they were
        // sent.
        List<String> symbolNames = new ArrayList<>(symbols.size());
        for (RiskSymbolLeverageSymbolDetailSaveEntity symbol : symbols) {
            symbolNames.add(symbol.getSymbol());
        }

        return symbolNames;
    }
}
