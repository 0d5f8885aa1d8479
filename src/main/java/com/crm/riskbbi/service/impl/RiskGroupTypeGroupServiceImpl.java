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
    private RiskGroupTypeGroupRepository loginRepository;
    @Autowired
    private RiskGroupTypeGroupMapper riskGroupTypeGroupMapper;
    @Autowired
    private RiskGroupTypeGroupRuleService loginRuleService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskGroupTypeGroupAddEntity entity) throws ServiceException {
        this.existsByGroup(entity.getGroupCode());
        RiskGroupTypeGroupTable loginTable = new RiskGroupTypeGroupTable();
        BeanUtils.copyProperties(entity,loginTable);
        loginRepository.save(loginTable);
        loginRuleService.save(loginTable.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskGroupTypeGroupUpdateEntity entity) throws ServiceException {
        RiskGroupTypeGroupTable loginTable = loginRepository.findFirstById(entity.getId());
        if (loginTable == null) {
            throw ServiceException.notFoundException();
        }
        if (!entity.getGroupCode().equals(loginTable.getGroupCode())) {
            this.existsByGroup(entity.getGroupCode());
        }
        BeanUtils.copyProperties(entity,loginTable);
        loginRepository.save(loginTable);
        loginRuleService.save(loginTable.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskGroupTypeGroupDeleteEntity entity) throws ServiceException {
        List<RiskGroupTypeGroupTable> leverageLoginTables = loginRepository.findAllByIdIn(entity.getIds());
        if (leverageLoginTables == null || leverageLoginTables.size() <= 0) {
            return;
        }
        loginRepository.delete(leverageLoginTables);
        loginRuleService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskGroupTypeGroupDto> searchPageList(RiskGroupTypeGroupSearchPageEntity entity) throws ServiceException {
        Integer count = riskGroupTypeGroupMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity,count);
        if (count != null && count > 0) {
            List<RiskGroupTypeGroupDto> typeLoginDtos = this.getRiskGroupTypeGroupDto(entity);
            if (typeLoginDtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto,typeLoginDtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }

    }

    @Override
    public RiskGroupTypeGroupDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskGroupTypeGroupTable loginTable = loginRepository.getFirstById(entity.getId());
        if (loginTable == null) {
            throw ServiceException.notFoundException();
        }
        RiskGroupTypeGroupDto typeLoginDto = transform(loginTable);
        List<RiskGroupTypeRuleDto> rules = loginRuleService.getRuleDto(loginTable.getId());
        typeLoginDto.setRules(rules);
        return typeLoginDto;
    }


    private void existsByGroup(String groupCode) throws ServiceException {
        boolean exist = loginRepository.existsByGroupCode(groupCode);
        if (exist) {
            throw ServiceException.exception("login_exist_error");
        }
    }

    private List<RiskGroupTypeGroupDto> getRiskGroupTypeGroupDto(RiskGroupTypeGroupSearchPageEntity entity) throws ServiceException {
        List<RiskGroupTypeGroupTable> loginTables = riskGroupTypeGroupMapper.pageList(entity);
        if (loginTables == null || loginTables.size() <= 0) {
            return null;
        }
        List<RiskGroupTypeGroupDto> loginDtos = new ArrayList<>(loginTables.size());
        for (RiskGroupTypeGroupTable loginTable : loginTables) {
            RiskGroupTypeGroupDto loginDto = transform(loginTable);
            loginDtos.add(loginDto);
        }
        return loginDtos;
    }

    private RiskGroupTypeGroupDto transform(RiskGroupTypeGroupTable loginTable) {
        RiskGroupTypeGroupDto loginDto = new RiskGroupTypeGroupDto();
        BeanUtils.copyProperties(loginTable,loginDto);
        return loginDto;
    }
}
