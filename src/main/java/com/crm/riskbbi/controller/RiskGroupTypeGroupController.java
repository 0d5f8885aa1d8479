/*
 * Serves POST endpoints under /risk/group/type/group/manager for account type groups: add, update,
 * delete, paged search and single lookup by a SingleLongEntity. Each handler hands the validated
 * body to RiskGroupTypeGroupService unchanged and returns either the service's result or a bare
 * success. Exceptions from the service propagate rather than becoming error results. The
 * controller keeps no state of its own.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.type.group.RiskGroupTypeGroupDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupAddEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.group.type.group.RiskGroupTypeGroupUpdateEntity;
import com.crm.riskbbi.service.RiskGroupTypeGroupService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/risk/group/type/group")
public class RiskGroupTypeGroupController {

    @Autowired
    private RiskGroupTypeGroupService service;

    @PostMapping({"/manager/add"})
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskGroupTypeGroupAddEntity entity) throws Exception {
        // The success result carries no data, so no identifier of the created group is returned to
        // the caller.
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/update"})
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskGroupTypeGroupUpdateEntity entity) throws Exception {
        // Add and update take different entity types, and each is validated against its own
        // constraints before the body runs.
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/delete"})
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskGroupTypeGroupDeleteEntity entity) throws Exception {
        // Success is returned only when delete finishes without throwing.
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 账户类型分组列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskGroupTypeGroupDto> pageList(@RequestBody @Validated RiskGroupTypeGroupSearchPageEntity entity) throws Exception {
        // The paged result, including its paging data, goes back unchanged.
        ResultWithPagerDto<RiskGroupTypeGroupDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * 账户类型分组详情
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/single"})
    @FeignClientAnnotation
    public BaseResultDto<RiskGroupTypeGroupDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The dto is wrapped in a success result as returned, with no null check here.
        RiskGroupTypeGroupDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
