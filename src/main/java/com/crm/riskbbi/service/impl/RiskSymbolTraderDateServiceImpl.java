/*
 * Manages per-symbol trading-date records together with their trader and quote detail periods.
 * Adding splits a comma-separated symbol string into one saved row per symbol, each with a
 * generated serial and pending status, then passes the details to the detail service under that
 * row's id. Update and delete change existing rows and call the detail service in the same
 * transaction, so a failure in either step rolls back both. Searches load rows, fetch their
 * details from the detail service, and split those details into trader and quote lists on the
 * returned DTOs.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDateDetailDto;
import com.crm.rely.backend.core.dto.risk.symbol.trader.data.RiskSymbolTraderDateDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTraderDateTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskSymbolTraderDateMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolTraderDateRepository;
import com.crm.riskbbi.service.RiskSymbolTraderDateDetailService;
import com.crm.riskbbi.service.RiskSymbolTraderDateService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolTraderDateServiceImpl implements RiskSymbolTraderDateService {

    @Autowired
    private RiskSymbolTraderDateRepository repository;

    @Autowired
    private RiskSymbolTraderDateMapper mapper;

    @Autowired
    private RiskSymbolTraderDateDetailService riskSymbolTraderDateDetailService;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(RiskSymbolTraderDateAddEntity entity) throws ServiceException {
        // One row is written per comma-separated part, so "EURUSD,GBPUSD" yields two rows. Parts
        // are not trimmed, so spaces around a symbol stay in the saved value.
        String[] symbols = entity.getSymbol().split(",");
        for (String symbol : symbols) {
            RiskSymbolTraderDateTable table = new RiskSymbolTraderDateTable();
            // Matching properties are copied first, so the setters that follow override status,
            // symbol and serial for each row.
            BeanUtils.copyProperties(entity, table);
            String serial = getSerial(symbol);
            table.setTraderDateStatus(Constants.MANAGER_PENDING_STATUS);
            table.setSymbol(symbol);
            table.setSerial(serial);
            table.setServer(entity.getServer());
            // The detail save below reads table.getId() after this save, and each symbol's row
            // receives the same trader and quote details.
            repository.save(table);
            riskSymbolTraderDateDetailService.save(table.getId(),table.getSymbol(),entity.getTraderDetails(),entity.getQuoteDetails());
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(RiskSymbolTraderDateUpdateEntity entity) throws ServiceException {
        // An unknown id throws not-found, and rollbackFor makes any exception undo the whole call.
        RiskSymbolTraderDateTable table = repository.findFirstById(entity.getId());
        if(table == null) {
            throw ServiceException.notFoundException();
        }
        // Spring's copyProperties also copies null values, so any field left null in the request
        // overwrites the stored value.
        BeanUtils.copyProperties(entity,table);
        repository.save(table);
        riskSymbolTraderDateDetailService.save(table.getId(),table.getSymbol(),entity.getTraderDetails(),entity.getQuoteDetails());
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(RiskSymbolTraderDateDeleteEntity entity) throws ServiceException {
        // If none of the ids exist, the method returns early and the detail service is not called.
        List<RiskSymbolTraderDateTable> tables = repository.findAllByIdIn(entity.getIds());
        if(tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);

        // Details are deleted by the requested ids, not only by the ids of rows that were found.
        riskSymbolTraderDateDetailService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskSymbolTraderDateDto> searchPageList(RiskSymbolTraderDateSearchEntity entity) throws ServiceException {
        // The count runs first and sizes the page; a null or zero count returns an empty page
        // without running the row query.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity,count);
        if(count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskSymbolTraderDateDto> dtos = getRiskSymbolTraderDateDto(entity);
        // A null result means the page query found no rows, for example when the requested page
        // lies beyond the last one.
        if(dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto,dtos);
    }

    @Override
    public RiskSymbolTraderDateDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolTraderDateTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        List<RiskSymbolDateDetailDto> dateDetailDtos = riskSymbolTraderDateDetailService.getDetailDtoById(table.getId());
        RiskSymbolTraderDateDto dto = transform(table,dateDetailDtos);
        return dto;
    }

    /**
     * Ids are gathered in one pass so the details for the whole page come from a single
     * detail-service call rather than one call per row.
     */
    private List<RiskSymbolTraderDateDto> getRiskSymbolTraderDateDto(RiskSymbolTraderDateSearchEntity entity) throws ServiceException {
        List<RiskSymbolTraderDateTable> tables = mapper.pageList(entity);
        if(tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskSymbolTraderDateDto> dtos = new ArrayList<>(tables.size());
        List<Long> symbolIds = new ArrayList<>(tables.size());
        for (RiskSymbolTraderDateTable table : tables) {
            symbolIds.add(table.getId());
        }
        Map<Long, List<RiskSymbolDateDetailDto>> symbolDetailMap = riskSymbolTraderDateDetailService.getDetailDto(symbolIds);

        for (RiskSymbolTraderDateTable table : tables) {
            // A row with no entry in the map gets null, so transform leaves both of its detail
            // lists unset.
            List<RiskSymbolDateDetailDto> symbolDetailDtos = symbolDetailMap == null ? null : symbolDetailMap.getOrDefault(table.getId(),null);
            RiskSymbolTraderDateDto dto = transform(table, symbolDetailDtos);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskSymbolTraderDateDto transform(RiskSymbolTraderDateTable table,
                                             List<RiskSymbolDateDetailDto> dateDetailDtos) {
        RiskSymbolTraderDateDto dto = new RiskSymbolTraderDateDto();
        BeanUtils.copyProperties(table, dto);
        // Null details leave traderDetails and quoteDetails unset on the DTO, while an empty list
        // yields two empty lists.
        if(dateDetailDtos != null) {
            List<RiskSymbolDateDetailDto> traderDetails = new ArrayList<>(7);
            List<RiskSymbolDateDetailDto> quoteDetails = new ArrayList<>(7);
            // type 0 (or missing) is a trading period, type 1 a quote period
            for (RiskSymbolDateDetailDto dateDetailDto : dateDetailDtos) {
                // This sets the type on the passed-in detail object itself, so the caller's list
                // is changed as well. Types other than 0 and 1 end up in neither list.
                if(dateDetailDto.getType() == null) {
                    dateDetailDto.setType(0);
                }
                if(dateDetailDto.getType() == 0) {
                    traderDetails.add(dateDetailDto);
                }
                if(dateDetailDto.getType() == 1) {
                    quoteDetails.add(dateDetailDto);
                }
            }
            dto.setTraderDetails(traderDetails);
            dto.setQuoteDetails(quoteDetails);
        }

        return dto;
    }

    private String getSerial(String symbol) {
        // The serial is the generated order number with prefix "STD" followed by the symbol, so
        // the rows from one add call differ at least by their symbol suffix.
        String orderNo = GetRandom.getOrderNo("STD") + symbol;
        return orderNo;
    }
}
