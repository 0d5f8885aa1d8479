/*
 * Manages group leverage records: each add, update and delete writes the main row through the
 * repository, then brings the exclude-login and rule rows into line through their own services,
 * keyed by the row id. Writes run in transactions that roll back on any exception, checked ones
 * included. Paged reads count through the mapper first and fetch a page only when the count is
 * positive. The single read joins one row with its exclude logins and rules.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.RiskGroupLeverageDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.rule.RiskGroupLeverageRuleDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageSearchEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.dao.mapper.RiskGroupLeverageMapper;
import com.crm.riskbbi.dao.repository.RiskGroupLeverageRepository;
import com.crm.riskbbi.service.RiskGroupLeverageExcludeLoginService;
import com.crm.riskbbi.service.RiskGroupLeverageRuleService;
import com.crm.riskbbi.service.RiskGroupLeverageService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskGroupLeverageServiceImpl implements RiskGroupLeverageService {
    @Autowired
    private RiskGroupLeverageRepository repository;
    @Autowired
    private RiskGroupLeverageMapper mapper;
    @Autowired
    private RiskGroupLeverageExcludeLoginService excludeLoginService;
    @Autowired
    private RiskGroupLeverageRuleService ruleService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskGroupLeverageAddEntity entity) throws ServiceException {
        List<RiskGroupLeverageTable> tables = new ArrayList<>(entity.getGroupCodes().size());

        // One row is created for each group code, and every row shares the other fields, exclude
        // logins and rules of the request; e.g. codes [A, B] give two rows with the same rules but
        // separate ids.
        for (String groupCode : entity.getGroupCodes()) {
            RiskGroupLeverageTable table = new RiskGroupLeverageTable();
            // Properties are copied before the explicit setters below, so those setters override
            // any same-named value from the request.
            BeanUtils.copyProperties(entity, table);
            table.setGroupCode(groupCode.trim());
            // The serial is built from the group code as passed in the request.
            String serial = getSerial(groupCode);
            table.setSerial(serial);
            // New rows start with both email delivery flags and both status flags at 0.
            table.setEmailDelivery(0);
            table.setEmailDeliveryEn(0);
            table.setStartStatus(0);
            table.setEndStatus(0);
            // The row must be saved before the child saves, because they are keyed by the id
            // assigned here.
            repository.save(table);
            excludeLoginService.save(table.getId(), entity.getExcludeLoginSaveEntities());
            ruleService.save(table.getId(), entity.getRules());
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskGroupLeverageUpdateEntity entity) throws ServiceException {
        // Throws not-found when no row has this id.
        RiskGroupLeverageTable table = repository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        // The uniqueness check runs only when the code changes, so saving a row with its own code
        // does not clash with itself; the request's group code must not be null.
        if (!entity.getGroupCode().equals(table.getGroupCode())) {
            this.existsByGroupCode(entity.getGroupCode());
        }
        // Copies the request onto the loaded row; properties the request type lacks keep their
        // stored values.
        BeanUtils.copyProperties(entity, table);
        repository.save(table);
        // The child services receive the full new lists for this id.
        excludeLoginService.save(table.getId(), entity.getExcludeLoginSaveEntities());
        ruleService.save(table.getId(), entity.getRules());
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskGroupLeverageDeleteEntity entity) throws ServiceException {
        // Ids with no row are skipped, and if none match, nothing is deleted, child rows included.
        List<RiskGroupLeverageTable> tables = repository.findAllByIdIn(entity.getIds());
        if (tables == null || tables.size() <= 0) {
            return;
        }
        repository.delete(tables);
        // Child rows are removed by the requested ids, not only by the ids found.
        excludeLoginService.delete(entity.getIds());
        ruleService.delete(entity.getIds());
    }

    @Override
    public ResultWithPagerDto<RiskGroupLeverageDto> searchPageList(RiskGroupLeverageSearchEntity entity) throws ServiceException {
        // The count is read first so that an empty result skips the page query; page info is built
        // from the count even when it is zero or null.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskGroupLeverageDto> dtos = getRiskGroupLeverageDto(entity);
        // A null list means the page query found no rows, e.g. a page past the end, so only page
        // info is returned.
        if (dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    @Override
    public RiskGroupLeverageDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskGroupLeverageTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskGroupLeverageDto dto = transform(table);
        // Exclude logins come back as one string, and rules come back as a list.
        String excludeLogins = excludeLoginService.getExcludeLoginStringDto(dto.getId());
        List<RiskGroupLeverageRuleDto> ruleDto = ruleService.getGroupLeverageRuleDto(dto.getId());
        dto.setExcludeLogins(excludeLogins);
        dto.setRules(ruleDto);
        return dto;
    }

    // --------------------------- private region ---------------------------

    private void existsByGroupCode(String groupCode) throws ServiceException {
        // Throws the custom_group_code_is_exist error when any row already has this code.
        boolean exist = repository.existsByGroupCode(groupCode);
        if (exist) {
            throw ServiceException.exception("custom_group_code_is_exist");
        }
    }

    /**
     * Returns null instead of an empty list when the page has no rows.
     */
    private List<RiskGroupLeverageDto> getRiskGroupLeverageDto(RiskGroupLeverageSearchEntity entity) throws ServiceException {
        List<RiskGroupLeverageTable> tables = mapper.pageList(entity);
        if (tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskGroupLeverageDto> dtos = new ArrayList<>(tables.size());
        for (RiskGroupLeverageTable table : tables) {
            RiskGroupLeverageDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskGroupLeverageDto transform(RiskGroupLeverageTable table) {
        RiskGroupLeverageDto dto = new RiskGroupLeverageDto();
        // Only properties with matching names are copied.
        BeanUtils.copyProperties(table, dto);
        return dto;
    }

    private String getSerial(String groupCode) {
        // The serial is the value of GetRandom.getOrderNo for the GROUPLEVERAGE tag with the group
        // code appended.
        String orderNo = GetRandom.getOrderNo("GROUPLEVERAGE") + groupCode;
        return orderNo;
    }


}
