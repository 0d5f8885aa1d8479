/*
 * Exposes POST endpoints under /risk/symbol/gtc/pending to add, update, delete and look up GTC
 * pending entries. Each handler binds and validates its body, then delegates to the single
 * RiskSymbolGtcPendingService. Write routes answer with a payload-free success, single lookups
 * wrap their DTO, and the list route returns the service's paged result directly. Service
 * exceptions propagate unchanged.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.RiskSymbolGtcPendingDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolGtcPendingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/gtc/pending")
public class RiskSymbolGtcPendingController {

    /**
     * Sole collaborator here; every route delegates to it.
     */
    @Autowired
    private RiskSymbolGtcPendingService service;

    /**
     * Resolves to POST /risk/symbol/gtc/pending/manager/add. Validation failures stop the request
     * before the service is called.
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolGtcPendingAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolGtcPendingUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolGtcPendingDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolGtcPendingDto> pageList(@RequestBody @Validated RiskSymbolGtcPendingSearchEntity entity) throws Exception {
        // Delegates to searchPageList and returns that page without wrapping it in another
        // BaseResultDto.
        ResultWithPagerDto<RiskSymbolGtcPendingDto> result = service.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolGtcPendingDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // Whatever the lookup yields is placed in success() without a null check.
        RiskSymbolGtcPendingDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
