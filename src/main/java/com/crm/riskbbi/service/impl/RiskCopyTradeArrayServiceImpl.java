/*
 * Creates, deletes and pages copy-trade arrays and hands their target-account rows to the To
 * service. add saves the array first and passes its id on, so the array and its targets are
 * written in the same Spring transaction. delete removes the arrays and then the targets under the
 * requested ids. searchPage pages the arrays and attaches to each one a comma-joined
 * "login:server" string built by the To service.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.RiskCopyTradeArrayDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArrayAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArrayDeleteEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArraySearchPageEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.to.RiskCopyTradeArrayToAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskCopyTradeArrayMapper;
import com.crm.riskbbi.dao.repository.RiskCopyTradeArrayRepository;
import com.crm.riskbbi.service.RiskCopyTradeArrayService;
import com.crm.riskbbi.service.RiskCopyTradeArrayToService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskCopyTradeArrayServiceImpl implements RiskCopyTradeArrayService {
    private static final Logger log = LoggerFactory.getLogger(RiskCopyTradeArrayServiceImpl.class);

    @Autowired
    private RiskCopyTradeArrayRepository riskCopyTradeArrayRepository;
    @Autowired
    private RiskCopyTradeArrayMapper riskCopyTradeArrayMapper;
    @Autowired
    private RiskCopyTradeArrayToService toService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCopyTradeArrayAddEntity entity) throws ServiceException {
        RiskCopyTradeArrayTable table = new RiskCopyTradeArrayTable();
        BeanUtils.copyProperties(entity, table);
        // The array is saved before the targets, because the target rows need the id read back
        // from this saved table.
        riskCopyTradeArrayRepository.save(table);

        RiskCopyTradeArrayToAddEntity toAddEntity = new RiskCopyTradeArrayToAddEntity();
        // The same input, including its list of target logins, is copied into the entity the To
        // service parses.
        BeanUtils.copyProperties(entity, toAddEntity);
        toAddEntity.setCopyTradeArrayId(table.getId());
        // If target parsing fails here, for example because the list is empty or an entry is
        // malformed, the exception rolls back the array row saved above.
        toService.add(toAddEntity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskCopyTradeArrayDeleteEntity entity) throws ServiceException {
        List<RiskCopyTradeArrayTable> tables = riskCopyTradeArrayRepository.findAllByIdIn(entity.getIds());
        if (tables == null || tables.size() <= 0) {
            // When none of the ids match, the call returns quietly and target rows are not
            // touched.
            return;
        }
        riskCopyTradeArrayRepository.deleteInBatch(tables);

        // The requested ids are passed on, not only those found, although this line runs only when
        // at least one array matched.
        toService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskCopyTradeArrayDto> searchPage(RiskCopyTradeArraySearchPageEntity entity) throws ServiceException {
        Integer count = riskCopyTradeArrayMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        // The paging info is returned without rows when nothing matches the filter.
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskCopyTradeArrayDto> dtos = getRiskCopyTradeArrayDtos(entity);
        if (dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    private List<RiskCopyTradeArrayDto> getRiskCopyTradeArrayDtos(RiskCopyTradeArraySearchPageEntity entity) throws ServiceException {
        List<RiskCopyTradeArrayTable> tables = riskCopyTradeArrayMapper.pageList(entity);
        if (tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskCopyTradeArrayDto> dtos = new ArrayList<>(tables.size());
        List<Long> copyTradeArrayIds = new ArrayList<>(tables.size());
        for (RiskCopyTradeArrayTable table : tables) {
            copyTradeArrayIds.add(table.getId());
        }
        // This call throws a system error when none of the page's arrays has target rows, which
        // fails the whole search.
        Map<Long, String> mapToLogins = toService.getToLoginAndServerByCopyTradeArrayIdIn(copyTradeArrayIds);
        // 填充值
        for (RiskCopyTradeArrayTable table : tables) {
            // An array with no target rows gets a null login string in its dto.
            String loginString = mapToLogins.getOrDefault(table.getId(), null);
            RiskCopyTradeArrayDto dto = transform(table, loginString);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskCopyTradeArrayDto transform(RiskCopyTradeArrayTable table, String loginString) {
        RiskCopyTradeArrayDto dto = new RiskCopyTradeArrayDto();
        BeanUtils.copyProperties(table, dto);
        dto.setToLogins(loginString);
        return dto;
    }
}
