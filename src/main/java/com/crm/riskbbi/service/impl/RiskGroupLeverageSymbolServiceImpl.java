/*
 * Manages named symbol groups. Each group keeps its symbol names twice: as one comma-joined string
 * on the group row, and as detail rows saved through the detail service under the group id. Add
 * and update check that the name is unique, write the row, then replace its details, inside
 * transactions that roll back on any exception. Reads split the stored string back into a list and
 * attach the details, per group for a single read, or from one map of all details for the full
 * list.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.RiskGroupLeverageSymbolDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolUpdateEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.detail.RiskGroupLeverageSymbolDetailSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageSymbolTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskGroupLeverageSymbolMapper;
import com.crm.riskbbi.dao.repository.RiskGroupLeverageSymbolRepository;
import com.crm.riskbbi.service.RiskGroupLeverageSymbolDetailService;
import com.crm.riskbbi.service.RiskGroupLeverageSymbolService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskGroupLeverageSymbolServiceImpl implements RiskGroupLeverageSymbolService {
    @Autowired
    private RiskGroupLeverageSymbolRepository repository;
    @Autowired
    private RiskGroupLeverageSymbolMapper mapper;
    @Autowired
    private RiskGroupLeverageSymbolDetailService detailService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskGroupLeverageSymbolAddEntity entity) throws ServiceException {
        // The name must be unused; otherwise name_exist_error is thrown.
        this.existsByName(entity.getName());
        RiskGroupLeverageSymbolTable table = new RiskGroupLeverageSymbolTable();
        BeanUtils.copyProperties(entity, table);
        // Symbol names are taken from the detail entries in order, e.g. entries for X and Y store
        // X,Y; the entry list must not be null.
        List<String> symbols = this.getSymbols(entity.getSymbols());
        table.setSymbols(String.join(",", symbols));
        // The row is saved first so that its generated id can own the detail rows.
        repository.save(table);
        detailService.save(table.getId(), entity.getSymbols());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskGroupLeverageSymbolUpdateEntity entity) throws ServiceException {
        RiskGroupLeverageSymbolTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        // Only a changed name is checked, so keeping the same name does not clash with the row
        // itself.
        if (!entity.getName().equals(table.getName())) {
            this.existsByName(entity.getName());
        }
        BeanUtils.copyProperties(entity, table);
        // 用新保存的值
        List<String> symbols = this.getSymbols(entity.getSymbols());
        // The string is rebuilt after the property copy, so it always matches the new detail list
        // and not whatever the copy left.
        table.setSymbols(String.join(",", symbols));
        repository.save(table);
        // Details are replaced wholesale for this id.
        detailService.save(table.getId(), entity.getSymbols());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskGroupLeverageSymbolDeleteEntity entity) throws ServiceException {
        // Ids with no row are skipped, and if none match, neither groups nor details are deleted.
        List<RiskGroupLeverageSymbolTable> tables = repository.findAllByIdIn(entity.getIds());
        if (tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
        // Details are removed by the requested ids, not only by the ids found.
        detailService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskGroupLeverageSymbolDto> searchPageList(RiskGroupLeverageSymbolSearchEntity entity) throws ServiceException {
        // The count is read first so that an empty result skips the page query; page info is built
        // even when the count is zero or null.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskGroupLeverageSymbolDto> dto = getRiskGroupLeverageSymbolDto(entity);
        // A null list means the page had no rows, so only page info is returned.
        if (dto == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dto);
    }

    @Override
    public RiskGroupLeverageSymbolDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskGroupLeverageSymbolTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskGroupLeverageSymbolDto dto = transform(table);
        // Details are null when the group has none.
        List<RiskGroupLeverageSymbolDetailDto> detailDtos = detailService.getDetailDto(entity.getId());
        dto.setDetails(detailDtos);
        return dto;
    }

    @Override
    public List<RiskGroupLeverageSymbolDto> getList() throws ServiceException {
        // All group rows are loaded in one query.
        List<RiskGroupLeverageSymbolTable> tables = repository.getAllByIdNotNull();
        List<RiskGroupLeverageSymbolDto> dtos = transforms(tables);
        // All details are fetched as one map and matched by group id, which avoids a query per
        // group; when no details exist at all, the groups are returned without them.
        Map<Long, List<RiskGroupLeverageSymbolDetailDto>> symbolDetailMap = detailService.getDetailDto();
        if (symbolDetailMap == null) {
            return dtos;
        }
        for (RiskGroupLeverageSymbolDto dto : dtos) {
            // Groups with no detail rows get null details.
            List<RiskGroupLeverageSymbolDetailDto> symbolDetailDtos = symbolDetailMap.getOrDefault(dto.getId(), null);
            dto.setDetails(symbolDetailDtos);
        }
        return dtos;
    }

    // --------------------------- private region ---------------------------

    private void existsByName(String name) throws ServiceException {
        boolean exist = repository.existsByName(name);
        if (exist) {
            throw ServiceException.exception("name_exist_error");
        }
    }

    private List<RiskGroupLeverageSymbolDto> getRiskGroupLeverageSymbolDto(RiskGroupLeverageSymbolSearchEntity entity) throws ServiceException {
        // Returns null when the page query finds no rows.
        List<RiskGroupLeverageSymbolTable> tables = mapper.pageList(entity);
        if (tables != null && tables.size() > 0) {
            List<RiskGroupLeverageSymbolDto> dtos = transforms(tables);
            return dtos;
        }
        return null;
    }

    private List<RiskGroupLeverageSymbolDto> transforms(List<RiskGroupLeverageSymbolTable> tables) {
        // Null or empty input gives null.
        if (tables != null && tables.size() > 0) {
            List<RiskGroupLeverageSymbolDto> dtos = new ArrayList<>(tables.size());
            for (RiskGroupLeverageSymbolTable table : tables) {
                RiskGroupLeverageSymbolDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskGroupLeverageSymbolDto transform(RiskGroupLeverageSymbolTable table) {
        RiskGroupLeverageSymbolDto dto = new RiskGroupLeverageSymbolDto();
        BeanUtils.copyProperties(table, dto);
        // The stored string is split on commas, e.g. X,Y becomes [X, Y], and an empty string
        // becomes an empty list; the list from Arrays.asList is fixed-size, so adding to it
        // throws.
        dto.setSymbols(table.getSymbols().isEmpty() ? new ArrayList<>() : Arrays.asList(table.getSymbols().split(",")));
        return dto;
    }

    /**
     * Collects each entry's symbol name in input order, keeping duplicates.
     */
    private List<String> getSymbols(List<RiskGroupLeverageSymbolDetailSaveEntity> symbols) {
        List<String> symbolNames = new ArrayList<>(symbols.size());
        for (RiskGroupLeverageSymbolDetailSaveEntity symbol : symbols) {
            symbolNames.add(symbol.getSymbol());
        }
        return symbolNames;
    }

}
