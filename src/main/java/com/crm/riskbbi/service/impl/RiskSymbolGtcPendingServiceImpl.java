/*
 * Stores GTC pending entries, one row per symbol, and serves updates, deletes and reads over them.
 * A single add request carries a start time and a list of symbol rules, and each rule becomes its
 * own row with a generated serial, the request's start time and a fixed initial status. The
 * scheduled service calls add in the same way as any other caller. Update, delete and single reads
 * go through the repository, while counting and paging go through the mapper.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.RiskSymbolGtcPendingDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingUpdateEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.rule.RiskSymbolGtcPendingRuleSaveEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskSymbolGtcPendingMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolGtcPendingRepository;
import com.crm.riskbbi.service.RiskSymbolGtcPendingService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolGtcPendingServiceImpl implements RiskSymbolGtcPendingService {
    @Autowired
    private RiskSymbolGtcPendingRepository repository;
    @Autowired
    private RiskSymbolGtcPendingMapper mapper;

    /**
     * All rows for one request are saved in a single batch inside one transaction, so either every
     * symbol row is stored or none is. The symbols list must not be null, and an empty list
     * produces an empty batch.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(RiskSymbolGtcPendingAddEntity entity) throws ServiceException {
        List<RiskSymbolGtcPendingTable> tables = new ArrayList<>(entity.getSymbols().size());
        for(RiskSymbolGtcPendingRuleSaveEntity ruleSaveEntity : entity.getSymbols()) {
            RiskSymbolGtcPendingTable table = new RiskSymbolGtcPendingTable();
            // The request's shared fields are copied first, then the per-symbol fields below are
            // set, so those values replace any same-named request property.
            BeanUtils.copyProperties(entity, table);
            // A serial is generated for each symbol, so each row of one request gets its own
            // serial.
            String serial = getSerial(ruleSaveEntity.getSymbol());
            table.setGtcPending(ruleSaveEntity.getGtcPending());
            // Each new row starts in Constants.MANAGER_PENDING_STATUS, whatever the request holds.
            table.setGtcPendingStatus(Constants.MANAGER_PENDING_STATUS);
            table.setSymbol(ruleSaveEntity.getSymbol());
            table.setSerial(serial);
            table.setStartTime(entity.getStartTime());
            tables.add(table);
        }
        repository.save(tables);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(RiskSymbolGtcPendingUpdateEntity entity) throws ServiceException {
        RiskSymbolGtcPendingTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            // A missing id raises the not-found error and nothing is written.
            throw ServiceException.notFoundException();
        }
        // copyProperties also copies null values, so a null field in the request overwrites the
        // stored value.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(RiskSymbolGtcPendingDeleteEntity entity) throws ServiceException {
        List<RiskSymbolGtcPendingTable> tables = repository.findAllByIdIn(entity.getIds());
        // Ids without rows are ignored, and when none match, no delete call is made.
        if(tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
    }

    @Override
    public ResultWithPagerDto<RiskSymbolGtcPendingDto> searchPageList(RiskSymbolGtcPendingSearchEntity entity) throws ServiceException {
        // Counting first lets an empty result return only pager data and skip the page query.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if(count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskSymbolGtcPendingDto> dtos = getRiskSymbolGtcPendingDto(entity);
        // The page query may still return nothing while the count is positive; then only the pager
        // is returned.
        if(dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    @Override
    public RiskSymbolGtcPendingDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolGtcPendingTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskSymbolGtcPendingDto dto = transform(table);
        return dto;
    }

    private List<RiskSymbolGtcPendingDto> getRiskSymbolGtcPendingDto(RiskSymbolGtcPendingSearchEntity entity) throws ServiceException{
        List<RiskSymbolGtcPendingTable> tables = mapper.pageList(entity);
        if(tables == null || tables.size() <= 0) {
            // Returns null rather than an empty list, and searchPageList treats that null as no
            // data.
            return null;
        }
        List<RiskSymbolGtcPendingDto> dtos = new ArrayList<>(tables.size());
        for(RiskSymbolGtcPendingTable table : tables) {
            RiskSymbolGtcPendingDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskSymbolGtcPendingDto transform(RiskSymbolGtcPendingTable table) {
        RiskSymbolGtcPendingDto dto = new RiskSymbolGtcPendingDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

    /**
     * Appends the symbol unchanged to an order number that GetRandom builds with the "SGP" prefix.
     */
    private String getSerial(String symbol) {
        String orderNo = GetRandom.getOrderNo("SGP") + symbol;
        return orderNo;
    }

}
