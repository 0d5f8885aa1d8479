/*
 * Serves POST endpoints under /risk/group/type/login/manager for account type detail entries: add,
 * update, delete, paged search and single lookup. Each handler hands the validated body to
 * RiskGroupTypeLoginService unchanged and returns either its result or a bare success. Exceptions
 * thrown by the service propagate to the caller. The controller adds no checks beyond bean
 * validation and holds no state of its own.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.type.RiskGroupTypeLoginDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.group.type.RiskGroupTypeLoginUpdateEntity;
import com.crm.riskbbi.service.RiskGroupTypeLoginService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/risk/group/type/login")
public class RiskGroupTypeLoginController {

    @Autowired
    private RiskGroupTypeLoginService service;

    @PostMapping({"/manager/add"})
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskGroupTypeLoginAddEntity entity) throws Exception {
        // The success result carries no data, so callers that need the stored entry must search
        // for it afterwards.
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/update"})
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskGroupTypeLoginUpdateEntity entity) throws Exception {
        // Update uses its own entity type, validated before this body runs, separately from the
        // add entity.
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/delete"})
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskGroupTypeLoginDeleteEntity entity) throws Exception {
        // Success is returned only when delete finishes without throwing.
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 账户类型详情列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskGroupTypeLoginDto> pageList(@RequestBody @Validated RiskGroupTypeLoginSearchPageEntity entity) throws Exception {
        // The paged result, including its paging data, is returned exactly as the service built
        // it.
        ResultWithPagerDto<RiskGroupTypeLoginDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * 账户类型详情
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/single"})
    @FeignClientAnnotation
    public BaseResultDto<RiskGroupTypeLoginDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The lookup key comes from SingleLongEntity, and the dto is wrapped in a success result
        // without a null check.
        RiskGroupTypeLoginDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
