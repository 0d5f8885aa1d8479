/*
 * Adds, deletes and pages copy trade records. Writes go through the repository, while paged search
 * uses the mapper's count and page queries with the same search entity. searchPage counts first,
 * builds the paging data from that count, and only runs the page query and converts its rows when
 * the count is positive.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.RiskCopyTradeDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskCopyTradeMapper;
import com.crm.riskbbi.dao.repository.RiskCopyTradeRepository;
import com.crm.riskbbi.service.RiskCopyTradeService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskCopyTradeServiceImpl implements RiskCopyTradeService {

    @Autowired
    private RiskCopyTradeRepository riskCopyTradeRepository;
    @Autowired
    private RiskCopyTradeMapper riskCopyTradeMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCopyTradeAddEntity entity) throws ServiceException {
        // Copies same-named properties from the request into a new row and saves it inside the
        // transaction.
        RiskCopyTradeTable table = new RiskCopyTradeTable();
        BeanUtils.copyProperties(entity, table);
        riskCopyTradeRepository.save(table);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskCopyTradeDeleteEntity entity) throws ServiceException {
        // Unknown ids are skipped; if none match, nothing is deleted and no error is raised.
        List<RiskCopyTradeTable> tables = riskCopyTradeRepository.findAllByIdIn(entity.getIds());
        if (tables != null && tables.size() > 0) {
            riskCopyTradeRepository.deleteInBatch(tables);
        }
    }

    @Override
    public ResultWithPagerDto<RiskCopyTradeDto> searchPage(RiskCopyTradeSearchPageEntity entity) throws ServiceException {
        Integer count = riskCopyTradeMapper.countList(entity);
        // Paging data is built from the count before the early return, so an empty result still
        // carries it.
        PageDto pageDto = PageDto.format(entity, count);
        // A null or zero count skips the page query entirely.
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskCopyTradeDto> dtos = getRiskCopyTradeDtos(entity);
        // If the page query yields no rows despite a positive count, the result carries paging
        // data only.
        if (dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    /**
     * Runs the page query and converts each row in order; returns null rather than an empty list
     * when no rows come back.
     */
    private List<RiskCopyTradeDto> getRiskCopyTradeDtos(RiskCopyTradeSearchPageEntity entity) throws ServiceException {
        List<RiskCopyTradeTable> tables = riskCopyTradeMapper.pageList(entity);
        if (tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskCopyTradeDto> dtos = new ArrayList<>(tables.size());
        for (RiskCopyTradeTable table : tables) {
            dtos.add(transform(table));
        }
        return dtos;
    }

    /**
     * Copies properties by matching name; DTO fields without a counterpart in the table stay
     * unset.
     */
    private RiskCopyTradeDto transform(RiskCopyTradeTable table) {
        RiskCopyTradeDto dto = new RiskCopyTradeDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
