/*
 * Manages close-trade rules configured per group code, each owning a set of excluded logins kept
 * by RiskCloseTradeExcludeLoginService under the rule's id. add and update write the rule row
 * first and then hand its id to the exclude-login service. Both steps run in one transaction, so a
 * failure in either rolls back both. delete removes rules together with their exclusions, and
 * searchPageList counts through the mapper before fetching a page. searchSingle adds the excluded
 * login numbers to one rule's DTO, and existsByGroupCode keeps group codes unique by throwing when
 * a code is already stored.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.close.trade.group.RiskCloseTradeGroupDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupAddEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupDeleteEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskCloseTradeGroupTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskCloseTradeGroupMapper;
import com.crm.riskbbi.dao.repository.RiskCloseTradeGroupRepository;
import com.crm.riskbbi.service.RiskCloseTradeExcludeLoginService;
import com.crm.riskbbi.service.RiskCloseTradeGroupService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 按组配置的平仓规则
 */
@Service
public class RiskCloseTradeGroupServiceImpl implements RiskCloseTradeGroupService {

    @Autowired
    private RiskCloseTradeGroupRepository riskCloseTradeGroupRepository;

    @Autowired
    private RiskCloseTradeGroupMapper riskCloseTradeGroupMapper;

    @Autowired
    private RiskCloseTradeExcludeLoginService riskCloseTradeExcludeLoginService;


    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCloseTradeGroupAddEntity entity) throws ServiceException {
        // A duplicate code throws custom_group_code_is_exist before anything is written.
        this.existsByGroupCode(entity.getGroupCode());

        RiskCloseTradeGroupTable table = new RiskCloseTradeGroupTable();
        BeanUtils.copyProperties(entity, table);
        // The excluded logins are keyed by table.getId(), which is read only after this save.
        riskCloseTradeGroupRepository.save(table);

        // 保存排除的登录账号
        riskCloseTradeExcludeLoginService.save(table.getId(), entity.getExcludeLoginSaveEntities());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskCloseTradeGroupUpdateEntity entity) throws ServiceException {
        RiskCloseTradeGroupTable table = riskCloseTradeGroupRepository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }

        // Uniqueness is rechecked only when the code changes, so resaving a rule with its own code
        // does not trip the check; a null group code in the request throws NullPointerException
        // here.
        if (!entity.getGroupCode().equals(table.getGroupCode())) {
            this.existsByGroupCode(entity.getGroupCode());
        }

        // Every matching property from the update entity overwrites the loaded row, nulls
        // included, since BeanUtils.copyProperties copies null values too.
        BeanUtils.copyProperties(entity, table);
        // After the row is saved, its exclusion list is replaced wholesale, so an update with no
        // exclude entities clears every excluded login for this rule.
        riskCloseTradeGroupRepository.save(table);

        // 保存排除的登录账号
        riskCloseTradeExcludeLoginService.save(table.getId(), entity.getExcludeLoginSaveEntities());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskCloseTradeGroupDeleteEntity entity) throws ServiceException {
        List<RiskCloseTradeGroupTable> tables = riskCloseTradeGroupRepository.findAllByIdIn(entity.getIds());
        // Exclusions are deleted for all requested ids, not only the ids found, and only when at
        // least one rule matched.
        if (tables != null && tables.size() > 0) {
            riskCloseTradeGroupRepository.delete(tables);
            riskCloseTradeExcludeLoginService.delete(entity.getIds());
        }
    }

    @Override
    public ResultWithPagerDto<RiskCloseTradeGroupDto> searchPageList(RiskCloseTradeGroupSearchPageEntity entity) throws ServiceException {
        // The count runs first so the pager reflects the total; a null or zero count skips the
        // page query.
        Integer count = riskCloseTradeGroupMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<RiskCloseTradeGroupDto> dtos = this.getRiskCloseTradeGroupDto(entity);
            // A null list means the page query found no rows, e.g. a page index past the end, so
            // only the pager is returned.
            if (dtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }
    }

    @Override
    public RiskCloseTradeGroupDto searchSingle(SingleLongEntity entity) throws ServiceException {
        // A missing id throws not found; otherwise the DTO gets excludeLogins, which is null when
        // the rule has none.
        RiskCloseTradeGroupTable table = riskCloseTradeGroupRepository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskCloseTradeGroupDto dto = transform(table);

        List<Long> excludeLogins = riskCloseTradeExcludeLoginService.getExcludeLoginDto(dto.getId());
        dto.setExcludeLogins(excludeLogins);

        return dto;
    }

    /**
     * This guard throws instead of returning a flag, so callers simply call it before writing.
     */
    private void existsByGroupCode(String groupCode) throws ServiceException {
        boolean exist = riskCloseTradeGroupRepository.existsByGroupCode(groupCode);
        if (exist) {
            throw ServiceException.exception("custom_group_code_is_exist");
        }
    }

    /**
     * Page results carry only the copied rule fields, because this path never asks the
     * exclude-login service for logins. It returns null rather than an empty list when the page is
     * empty.
     */
    private List<RiskCloseTradeGroupDto> getRiskCloseTradeGroupDto(RiskCloseTradeGroupSearchPageEntity entity) throws ServiceException {
        List<RiskCloseTradeGroupTable> tables = riskCloseTradeGroupMapper.pageList(entity);
        if (tables != null && tables.size() > 0) {
            List<RiskCloseTradeGroupDto> dtos = new ArrayList<>(tables.size());
            for (RiskCloseTradeGroupTable table : tables) {
                RiskCloseTradeGroupDto dto = transform(table);
                dtos.add(dto);
            }

            return dtos;
        } else {
            return null;
        }
    }

    private RiskCloseTradeGroupDto transform(RiskCloseTradeGroupTable table) {
        RiskCloseTradeGroupDto dto = new RiskCloseTradeGroupDto();
        BeanUtils.copyProperties(table, dto);
        return dto;
    }
}
