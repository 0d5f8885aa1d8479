/*
 * Manages login entries, each unique by its numeric login and owning a set of rules held by
 * RiskGroupTypeLoginRuleService. Add and update persist the login row and then pass its id and the
 * request's rules to the rule service, whose shown implementation deletes the stored rules and
 * inserts the new ones; delete removes the rows and then their rules. These writes run in one
 * transaction that rolls back on any exception. Listing uses the mapper for both the count and the
 * page rows, and a single lookup adds the rules to the DTO.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.type.RiskGroupTypeLoginDto;
import com.crm.rely.backend.core.dto.risk.group.type.rule.RiskGroupTypeRuleDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupTypeLoginTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskGroupTypeLoginMapper;
import com.crm.riskbbi.dao.repository.RiskGroupTypeLoginRepository;
import com.crm.riskbbi.service.RiskGroupTypeLoginRuleService;
import com.crm.riskbbi.service.RiskGroupTypeLoginService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskGroupTypeLoginServiceImpl implements RiskGroupTypeLoginService {
    @Autowired
    private RiskGroupTypeLoginRepository loginRepository;
    @Autowired
    private RiskGroupTypeLoginMapper riskGroupTypeLoginMapper;
    /**
     * Owns the rule rows of each login, keyed by the login row's id.
     */
    @Autowired
    private RiskGroupTypeLoginRuleService loginRuleService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskGroupTypeLoginAddEntity entity) throws ServiceException {
        // Fails with the login_exist_error key before writing when the login number is already
        // stored.
        this.existsByLogin(entity.getLogin());
        RiskGroupTypeLoginTable loginTable = new RiskGroupTypeLoginTable();
        BeanUtils.copyProperties(entity,loginTable);
        loginRepository.save(loginTable);
        // Called after the save so the rules are tied to the saved row's id; a null or empty rule
        // list leaves the new login with no rules.
        loginRuleService.save(loginTable.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskGroupTypeLoginUpdateEntity entity) throws ServiceException {
        RiskGroupTypeLoginTable loginTable = loginRepository.findFirstById(entity.getId());
        if (loginTable == null) {
            throw ServiceException.notFoundException();
        }
        // Long.equals compares values, e.g. two separate Long objects holding 1001 are equal, so
        // the duplicate check runs only when the login number really changes.
        if (!entity.getLogin().equals(loginTable.getLogin())) {
            this.existsByLogin(entity.getLogin());
        }
        // Copies every matching property, nulls included, from the request onto the loaded row.
        BeanUtils.copyProperties(entity,loginTable);
        loginRepository.save(loginTable);
        // Replaces the stored rules with the request's list, so an update sent without rules
        // clears them.
        loginRuleService.save(loginTable.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskGroupTypeLoginDeleteEntity entity) throws ServiceException {
        List<RiskGroupTypeLoginTable> loginTables = loginRepository.findAllByIdIn(entity.getIds());
        // When no ids match, neither logins nor rules are touched.
        if (loginTables == null || loginTables.size() <= 0) {
            return;
        }
        loginRepository.delete(loginTables);
        // Uses the requested ids, so rules under ids that matched no login are removed too.
        loginRuleService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskGroupTypeLoginDto> searchPageList(RiskGroupTypeLoginSearchPageEntity entity) throws ServiceException {
        // Counting first lets the method return just the pager, without the page query, when the
        // count is null or zero.
        Integer count = riskGroupTypeLoginMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity,count);
        if (count != null && count > 0) {
            List<RiskGroupTypeLoginDto> typeLoginDtos = this.getRiskGroupTypeLoginDto(entity);
            // A page past the last row returns the pager with no list.
            if (typeLoginDtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto,typeLoginDtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }

    }

    @Override
    public RiskGroupTypeLoginDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskGroupTypeLoginTable loginTable = loginRepository.getFirstById(entity.getId());
        if (loginTable == null) {
            throw ServiceException.notFoundException();
        }
        RiskGroupTypeLoginDto typeLoginDto = transform(loginTable);
        // With the shown rule service this is null when the login has no rules.
        List<RiskGroupTypeRuleDto> rules = loginRuleService.getRuleDto(loginTable.getId());
        typeLoginDto.setRules(rules);
        return typeLoginDto;
    }


    /**
     * Shared by add and by update when the login number changes.
     */
    private void existsByLogin(Long login) throws ServiceException {
        boolean exist = loginRepository.existsByLogin(login);
        if (exist) {
            throw ServiceException.exception("login_exist_error");
        }
    }

    private List<RiskGroupTypeLoginDto> getRiskGroupTypeLoginDto(RiskGroupTypeLoginSearchPageEntity entity) throws ServiceException {
        List<RiskGroupTypeLoginTable> loginTables = riskGroupTypeLoginMapper.pageList(entity);
        // Null, not an empty list, tells searchPageList there are no rows.
        if (loginTables == null || loginTables.size() <= 0) {
            return null;
        }
        List<RiskGroupTypeLoginDto> loginDtos = new ArrayList<>(loginTables.size());
        for (RiskGroupTypeLoginTable loginTable : loginTables) {
            RiskGroupTypeLoginDto loginDto = transform(loginTable);
            loginDtos.add(loginDto);
        }
        return loginDtos;
    }

    private RiskGroupTypeLoginDto transform(RiskGroupTypeLoginTable loginTable) {
        RiskGroupTypeLoginDto loginDto = new RiskGroupTypeLoginDto();
        BeanUtils.copyProperties(loginTable,loginDto);
        return loginDto;
    }
}
