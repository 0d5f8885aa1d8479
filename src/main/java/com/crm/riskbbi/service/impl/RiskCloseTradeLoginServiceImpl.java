/*
 * Manages close-trade rules bound to a single login number, with existsByLogin rejecting a login
 * that already has a rule. add and update copy the request onto a RiskCloseTradeLoginTable row and
 * save it in a transaction. update loads the row first and rechecks uniqueness only when the login
 * changes. delete removes rules by id, searchPageList counts through the mapper and then fetches
 * one page of DTOs, and searchSingle returns one rule or throws not found. Unlike the group rules,
 * these rows have no excluded logins attached.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.close.trade.login.RiskCloseTradeLoginDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginDeleteEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskCloseTradeLoginTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.dao.mapper.RiskCloseTradeLoginMapper;
import com.crm.riskbbi.dao.repository.CustomLoginRepository;
import com.crm.riskbbi.dao.repository.RiskCloseTradeLoginRepository;
import com.crm.riskbbi.service.RiskCloseTradeLoginService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 专门用于登录账号的规则
 */
@Service
public class RiskCloseTradeLoginServiceImpl implements RiskCloseTradeLoginService {

    @Autowired
    private RiskCloseTradeLoginRepository riskCloseTradeLoginRepository;

    @Autowired
    private RiskCloseTradeLoginMapper riskCloseTradeLoginMapper;

    @Autowired
    private CustomLoginRepository customLoginRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCloseTradeLoginAddEntity entity) throws ServiceException {
        // A login that already has a rule fails with login_exist_error before anything is saved.
        this.existsByLogin(entity.getLogin());

        RiskCloseTradeLoginTable riskCloseTradeLoginTable = new RiskCloseTradeLoginTable();
        // Only properties whose names and types match are copied; other row fields keep their
        // defaults until saved.
        BeanUtils.copyProperties(entity, riskCloseTradeLoginTable);
        riskCloseTradeLoginRepository.save(riskCloseTradeLoginTable);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskCloseTradeLoginUpdateEntity entity) throws ServiceException {
        // A missing id throws not found before any uniqueness check runs.
        RiskCloseTradeLoginTable riskCloseTradeLoginTable = riskCloseTradeLoginRepository.findFirstById(entity.getId());
        if (riskCloseTradeLoginTable == null) {
            throw ServiceException.notFoundException();
        }

        // Long.equals compares values, so an unchanged login in a different Long instance skips
        // the check; a null login in the request throws NullPointerException here.
        if (!entity.getLogin().equals(riskCloseTradeLoginTable.getLogin())) {
            this.existsByLogin(entity.getLogin());
        }

        // Matching properties overwrite the stored row, including the id, which equals the id just
        // loaded.
        BeanUtils.copyProperties(entity, riskCloseTradeLoginTable);
        riskCloseTradeLoginRepository.save(riskCloseTradeLoginTable);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskCloseTradeLoginDeleteEntity entity) throws ServiceException {
        // Ids with no row are ignored; when nothing matches, the delete call is skipped entirely.
        List<RiskCloseTradeLoginTable> riskCloseTradeLoginTables = riskCloseTradeLoginRepository.findAllByIdIn(entity.getIds());
        if (riskCloseTradeLoginTables != null && riskCloseTradeLoginTables.size() > 0) {
            riskCloseTradeLoginRepository.delete(riskCloseTradeLoginTables);
        }
    }

    @Override
    public ResultWithPagerDto<RiskCloseTradeLoginDto> searchPageList(RiskCloseTradeLoginSearchPageEntity entity) throws ServiceException {
        // Counting first lets the pager report the total; a null or zero count returns the pager
        // alone without running the page query.
        Integer count = riskCloseTradeLoginMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count != null && count > 0) {
            List<RiskCloseTradeLoginDto> dtos = this.getRiskCloseTradeLoginDto(entity);
            // A null list means the page query returned no rows, e.g. a page past the end, so the
            // result carries only the pager.
            if (dtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }
    }

    @Override
    public RiskCloseTradeLoginDto searchSingle(SingleLongEntity entity) throws ServiceException {
        // A null lookup becomes a not-found ServiceException, so callers never receive null from
        // this method.
        RiskCloseTradeLoginTable riskCloseTradeLoginTable = riskCloseTradeLoginRepository.getFirstById(entity.getId());
        if (riskCloseTradeLoginTable == null) {
            throw ServiceException.notFoundException();
        }

        RiskCloseTradeLoginDto dto = this.transform(riskCloseTradeLoginTable);

        return dto;
    }

    /**
     * This guard is shared by add and update and throws instead of returning the flag.
     */
    private void existsByLogin(Long login) throws ServiceException {
        boolean exist = riskCloseTradeLoginRepository.existsByLogin(login);
        if (exist) {
            throw ServiceException.exception("login_exist_error");
        }
    }

    /**
     * Returns null rather than an empty list when the page query yields no rows, and
     * searchPageList checks for that.
     */
    private List<RiskCloseTradeLoginDto> getRiskCloseTradeLoginDto(RiskCloseTradeLoginSearchPageEntity entity) throws ServiceException {
        List<RiskCloseTradeLoginTable> RiskCloseTradeLoginTables = riskCloseTradeLoginMapper.pageList(entity);
        if (RiskCloseTradeLoginTables != null && RiskCloseTradeLoginTables.size() > 0) {
            List<RiskCloseTradeLoginDto> riskCloseTradeLoginDtos = new ArrayList<>(RiskCloseTradeLoginTables.size());
            for (RiskCloseTradeLoginTable riskCloseTradeLoginTable : RiskCloseTradeLoginTables) {
                RiskCloseTradeLoginDto RiskCloseTradeLoginDto = transform(riskCloseTradeLoginTable);
                riskCloseTradeLoginDtos.add(RiskCloseTradeLoginDto);
            }

            return riskCloseTradeLoginDtos;
        } else {
            return null;
        }
    }

    /**
     * This is a shallow copy by matching name and type; DTO fields with no counterpart on the
     * table stay unset.
     */
    private RiskCloseTradeLoginDto transform(RiskCloseTradeLoginTable riskCloseTradeLoginTable) {
        RiskCloseTradeLoginDto riskCloseTradeLoginDto = new RiskCloseTradeLoginDto();
        BeanUtils.copyProperties(riskCloseTradeLoginTable, riskCloseTradeLoginDto);
        return riskCloseTradeLoginDto;
    }
}
