/*
 * Serves POST endpoints under /risk/group/leverage/scheduled/manager for scheduled leverage rules:
 * add, delete, paged search and single lookup. Each handler passes the validated request body
 * unchanged to RiskGroupLeverageScheduledService and either returns its result or a bare success.
 * The controller adds no checks of its own and keeps no state beyond the injected service.
 * Exceptions thrown by the service propagate to the caller instead of being turned into error
 * results.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.scheduled.RiskGroupLeverageScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledSearchEntity;
import com.crm.riskbbi.service.RiskGroupLeverageScheduledService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/risk/group/leverage/scheduled")
public class RiskGroupLeverageScheduledController {

    @Autowired
    private RiskGroupLeverageScheduledService service;

    @PostMapping({"/manager/add"})
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskGroupLeverageScheduledAddEntity entity) throws Exception {
        // This controller offers no update endpoint, so through it a scheduled rule can only be
        // added or deleted.
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/delete"})
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskGroupLeverageScheduledDeleteEntity entity) throws Exception {
        // Success is returned only when delete completes without throwing.
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 杠杆定时规则列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskGroupLeverageScheduledDto> pageList(@RequestBody @Validated RiskGroupLeverageScheduledSearchEntity entity) throws Exception {
        // The paged result, including its paging data, is returned exactly as the service built
        // it.
        ResultWithPagerDto<RiskGroupLeverageScheduledDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * 杠杆定时规则信息
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/single"})
    @FeignClientAnnotation
    public BaseResultDto<RiskGroupLeverageScheduledDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The lookup key comes from SingleLongEntity. The dto is wrapped in a success result
        // without a null check, so a missing rule is reported however the service chooses.
        RiskGroupLeverageScheduledDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

}
