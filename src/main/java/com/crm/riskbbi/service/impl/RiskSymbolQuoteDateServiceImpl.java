/*
 * Manages quote-date records, one row per symbol, whose details are kept by the detail service
 * under the row's id. Adding splits a comma-separated symbol string and creates a pending row with
 * a generated serial for each symbol, giving every row the same detail list. Update overwrites the
 * row from the request and replaces its details, and delete removes rows together with their
 * details. Paged search counts first, then loads the page and fetches the details of just those
 * rows in one call.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.RiskSymbolQuoteDateDto;
import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.detail.RiskSymbolQuoteDateDetailDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolQuoteDateTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskSymbolQuoteDateMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolQuoteDateRepository;
import com.crm.riskbbi.service.RiskSymbolQuoteDateDetailService;
import com.crm.riskbbi.service.RiskSymbolQuoteDateService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (RiskSymbolQuoteDate)表服务实现类
 */
@Service
public class RiskSymbolQuoteDateServiceImpl implements RiskSymbolQuoteDateService {
    @Autowired
    private RiskSymbolQuoteDateRepository repository;


    @Autowired
    private RiskSymbolQuoteDateMapper mapper;


    @Autowired
    private RiskSymbolQuoteDateDetailService riskSymbolQuoteDateDetailService;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskSymbolQuoteDateAddEntity entity) throws ServiceException {
        // Example: "EURUSD,XAUUSD" creates two rows, each with its own serial and the same
        // details. The parts are not trimmed, so "EURUSD, XAUUSD" stores " XAUUSD" with a leading
        // space.
        String[] symbols = entity.getSymbol().split(",");
        for (String symbol : symbols) {
            RiskSymbolQuoteDateTable table = new RiskSymbolQuoteDateTable();
            String serial = getSerial(symbol);

            // Every new row starts in MANAGER_PENDING_STATUS, whatever the request holds.
            table.setQuoteDateStatus(Constants.MANAGER_PENDING_STATUS);
            table.setSymbol(symbol);
            table.setSerial(serial);
            table.setServer(entity.getServer());
            table.setAddIp(entity.getAddIp());
            table.setAddTime(entity.getAddTime());
            table.setAddUser(entity.getAddUser());

            repository.save(table);
            // The row is saved first so that its id can key the details. Because all symbols share
            // one transaction, a failure on any symbol undoes the whole add.
            riskSymbolQuoteDateDetailService.save(table.getId(), table.getSymbol(), entity.getDetails());
        }

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskSymbolQuoteDateUpdateEntity entity) throws ServiceException {
        RiskSymbolQuoteDateTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }

        // The copy can overwrite symbol as well, and the details are then tagged with the row's
        // symbol as it stands after the copy.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);

        riskSymbolQuoteDateDetailService.save(table.getId(), table.getSymbol(), entity.getDetails());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskSymbolQuoteDateDeleteEntity entity) throws ServiceException {
        // Details are deleted for all requested ids, but only when at least one record exists.
        List<RiskSymbolQuoteDateTable> tables = repository.findAllByIdIn(entity.getIds());
        if (tables != null && tables.size() > 0) {
            repository.delete(tables);
            riskSymbolQuoteDateDetailService.delete(entity.getIds());
        }
    }

    @Override
    public ResultWithPagerDto<RiskSymbolQuoteDateDto> searchPageList(RiskSymbolQuoteDateSearchEntity entity) throws ServiceException {
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<RiskSymbolQuoteDateDto> dtos = getRiskSymbolQuoteDateDto(entity);
            // A positive count combined with an empty page, past the last one, gives an empty page.
            if (dtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        }
        return ResultWithPagerDto.success(pageDto);
    }

    @Override
    public RiskSymbolQuoteDateDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolQuoteDateTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskSymbolQuoteDateDto dto = transform(table);
        // The details may be null when the record has none.
        List<RiskSymbolQuoteDateDetailDto> dateDetailDtos = riskSymbolQuoteDateDetailService.getDetailDtoById(table.getId());
        dto.setDetails(dateDetailDtos);
        return dto;
    }

    private List<RiskSymbolQuoteDateDto> getRiskSymbolQuoteDateDto(RiskSymbolQuoteDateSearchEntity entity) throws ServiceException {
        List<RiskSymbolQuoteDateTable> tables = mapper.pageList(entity);
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolQuoteDateDto> dtos = new ArrayList<>(tables.size());
            // Collects the ids of this page only, so the detail query below covers just these rows
            // instead of the whole table.
            List<Long> symbolIds = new ArrayList<>(tables.size());

            for (RiskSymbolQuoteDateTable table : tables) {
                RiskSymbolQuoteDateDto dto = transform(table);
                dtos.add(dto);
                symbolIds.add(table.getId());
            }

            Map<Long, List<RiskSymbolQuoteDateDetailDto>> symbolDetailMap = riskSymbolQuoteDateDetailService.getDetailDto(symbolIds);
            // A null map means none of these rows has details, so each DTO's details are left
            // unset.
            if (symbolDetailMap != null) {
                for (RiskSymbolQuoteDateDto dto : dtos) {
                    List<RiskSymbolQuoteDateDetailDto> symbolDetailDtos = symbolDetailMap.getOrDefault(dto.getId(), null);
                    dto.setDetails(symbolDetailDtos);
                }
            }


            return dtos;
        }
        return null;
    }

    private RiskSymbolQuoteDateDto transform(RiskSymbolQuoteDateTable table) {
        RiskSymbolQuoteDateDto dto = new RiskSymbolQuoteDateDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

    private String getSerial(String symbol) {
        // The serial is the order number that GetRandom builds from the "SQD" prefix, with the
        // symbol text appended.
        String orderNo = GetRandom.getOrderNo("SQD") + symbol;
        return orderNo;
    }


}
