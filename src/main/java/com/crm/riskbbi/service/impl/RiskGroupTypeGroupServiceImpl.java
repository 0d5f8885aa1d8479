/*
 * Manages groups that are identified by a unique group code and that own a list of rules kept
 * through RiskGroupTypeGroupRuleService. Writes go through the repository, and paged reads go
 * through the mapper, which supplies both the total count and the page rows. Each write persists
 * or removes the group rows first and then calls the rule service in the same transaction, so a
 * failure in the rule step also undoes the group change. Paged results carry only the group
 * fields, while a single lookup also attaches the group's rules.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.type.group.RiskGroupTypeGroupDto;
import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupAddEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupTypeGroupTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskGroupTypeGroupMapper;
import com.crm.riskbbi.dao.repository.RiskGroupTypeGroupRepository;
import com.crm.riskbbi.service.RiskGroupTypeGroupRuleService;
import com.crm.riskbbi.service.RiskGroupTypeGroupService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskGroupTypeGroupServiceImpl implements RiskGroupTypeGroupService {
    @Autowired
    private RiskGroupTypeGroupRepository groupRepository;
    @Autowired
    private RiskGroupTypeGroupMapper riskGroupTypeGroupMapper;
    /**
     * Holds the rules of each group, keyed by the group's id; add, update and delete call it only
     * after the group rows are written.
     */
    @Autowired
    private RiskGroupTypeGroupRuleService groupRuleService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskGroupTypeGroupAddEntity entity) throws ServiceException {
        // Rejects a group code that is already stored before anything is written.
        this.existsByGroup(entity.getGroupCode());
        RiskGroupTypeGroupTable groupTable = new RiskGroupTypeGroupTable();
        BeanUtils.copyProperties(entity,groupTable);
        groupRepository.save(groupTable);
        // Runs after the save so the rules are linked through the id held by the saved group.
        groupRuleService.save(groupTable.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskGroupTypeGroupUpdateEntity entity) throws ServiceException {
        RiskGroupTypeGroupTable groupTable = groupRepository.findFirstById(entity.getId());
        if (groupTable == null) {
            throw ServiceException.notFoundException();
        }
        // The uniqueness check runs only when the code changes, so saving a group under its own
        // current code is not reported as a duplicate.
        if (!entity.getGroupCode().equals(groupTable.getGroupCode())) {
            this.existsByGroup(entity.getGroupCode());
        }
        // BeanUtils copies every matching property, null values included, so a field left null in
        // the request overwrites the stored value.
        BeanUtils.copyProperties(entity,groupTable);
        groupRepository.save(groupTable);
        groupRuleService.save(groupTable.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskGroupTypeGroupDeleteEntity entity) throws ServiceException {
        List<RiskGroupTypeGroupTable> groupTables = groupRepository.findAllByIdIn(entity.getIds());
        // When none of the ids match, the method returns here and the rule deletion is skipped as
        // well.
        if (groupTables == null || groupTables.size() <= 0) {
            return;
        }
        groupRepository.delete(groupTables);
        // Rules are removed by the requested ids, not only by the ids of the groups that were
        // found.
        groupRuleService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskGroupTypeGroupDto> searchPageList(RiskGroupTypeGroupSearchPageEntity entity) throws ServiceException {
        // The count is taken first so the pager can be built and the row query skipped when
        // nothing matches.
        Integer count = riskGroupTypeGroupMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity,count);
        if (count != null && count > 0) {
            List<RiskGroupTypeGroupDto> typeGroupDtos = this.getRiskGroupTypeGroupDto(entity);
            // A page with no rows, e.g. a page number past the last match, yields the pager with
            // no list rather than an empty list.
            if (typeGroupDtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto,typeGroupDtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }

    }

    @Override
    public RiskGroupTypeGroupDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskGroupTypeGroupTable groupTable = groupRepository.getFirstById(entity.getId());
        if (groupTable == null) {
            throw ServiceException.notFoundException();
        }
        RiskGroupTypeGroupDto typeGroupDto = transform(groupTable);
        List<RiskGroupTypeRuleDto> rules = groupRuleService.getRuleDto(groupTable.getId());
        // Rules are attached only on this single lookup; rows from searchPageList leave them
        // unset.
        typeGroupDto.setRules(rules);
        return typeGroupDto;
    }


    /**
     * Throws when any stored group already uses the code; add always calls it, and update calls it
     * only on a changed code.
     */
    private void existsByGroup(String groupCode) throws ServiceException {
        boolean exist = groupRepository.existsByGroupCode(groupCode);
        if (exist) {
            throw ServiceException.exception("login_exist_error");
        }
    }

    private List<RiskGroupTypeGroupDto> getRiskGroupTypeGroupDto(RiskGroupTypeGroupSearchPageEntity entity) throws ServiceException {
        List<RiskGroupTypeGroupTable> groupTables = riskGroupTypeGroupMapper.pageList(entity);
        // Returns null instead of an empty list; searchPageList checks for this and returns the
        // pager alone.
        if (groupTables == null || groupTables.size() <= 0) {
            return null;
        }
        List<RiskGroupTypeGroupDto> groupDtos = new ArrayList<>(groupTables.size());
        for (RiskGroupTypeGroupTable groupTable : groupTables) {
            RiskGroupTypeGroupDto groupDto = transform(groupTable);
            groupDtos.add(groupDto);
        }
        return groupDtos;
    }

    /**
     * Shallow property copy of the stored row; the rules field is not filled here.
     */
    private RiskGroupTypeGroupDto transform(RiskGroupTypeGroupTable groupTable) {
        RiskGroupTypeGroupDto groupDto = new RiskGroupTypeGroupDto();
        BeanUtils.copyProperties(groupTable,groupDto);
        return groupDto;
    }
}
