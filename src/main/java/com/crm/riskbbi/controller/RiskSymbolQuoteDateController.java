/*
 * Exposes POST endpoints under /risk/symbol/quote/date/manager that validate the request body and
 * delegate add, update, delete, paged search and single lookup to the injected service. Write
 * endpoints return a plain success result after the service call returns, and any exception thrown
 * by the service leaves the handler instead. The paged search returns the service result directly,
 * while the single lookup wraps its DTO in a success result.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.qutoe.date.RiskSymbolQuoteDateDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.quote.date.RiskSymbolQuoteDateUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolQuoteDateService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/quote/date")
public class RiskSymbolQuoteDateController {

    /**
     * Service that performs every operation; this controller keeps no state.
     */
    @Autowired
    private RiskSymbolQuoteDateService service;

    /**
     * Validation of the body happens before this runs, so invalid input never reaches the service.
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolQuoteDateAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolQuoteDateUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolQuoteDateDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * Passes the paged result back unchanged, including its paging data.
     */
    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolQuoteDateDto> pageList(@RequestBody @Validated RiskSymbolQuoteDateSearchEntity entity) throws Exception {
        ResultWithPagerDto<RiskSymbolQuoteDateDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * Wraps whatever the service returns for the given entity, with no null check, so an absent
     * record still comes back as a success.
     */
    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolQuoteDateDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        RiskSymbolQuoteDateDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
