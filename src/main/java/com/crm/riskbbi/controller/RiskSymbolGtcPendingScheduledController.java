/*
 * Exposes POST endpoints under /risk/symbol/gtc/pending/scheduled for scheduled GTC pending
 * entries. Only four routes exist here: add, delete, a paged list and a single lookup, so stored
 * entries can be created or removed but not edited through this controller. Each route validates
 * its body and delegates to RiskSymbolGtcPendingScheduledService, and service exceptions propagate
 * unchanged.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledSearchEntity;
import com.crm.riskbbi.service.RiskSymbolGtcPendingScheduledService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/gtc/pending/scheduled")
public class RiskSymbolGtcPendingScheduledController {

    /**
     * Only collaborator; every route delegates to it.
     */
    @Autowired
    private RiskSymbolGtcPendingScheduledService service;

    /**
     * Resolves to POST /risk/symbol/gtc/pending/scheduled/manager/add. The body must pass
     * validation before service.add runs, and the reply carries no payload.
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolGtcPendingScheduledAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolGtcPendingScheduledDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolGtcPendingScheduledDto> pageList(@RequestBody @Validated RiskSymbolGtcPendingScheduledSearchEntity entity) throws Exception {
        // The paged result from searchPageList is returned as built, with no additional envelope.
        ResultWithPagerDto<RiskSymbolGtcPendingScheduledDto> result = service.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolGtcPendingScheduledDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The single lookup result is wrapped in success() without a null check.
        RiskSymbolGtcPendingScheduledDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
