/*
 * Exposes POST endpoints under /risk/symbol/trader/date/manager that validate the request body and
 * delegate add, update, delete, paged search and single lookup to the injected service. Write
 * endpoints return a plain success result after the service call returns, and any exception thrown
 * by the service leaves the handler instead. The paged search returns the service result directly,
 * while the single lookup wraps its DTO in a success result.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.trader.data.RiskSymbolTraderDateDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.trader.date.RiskSymbolTraderDateUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolTraderDateService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/trader/date")
public class RiskSymbolTraderDateController {

    /**
     * Service that performs every operation; this controller keeps no state.
     */
    @Autowired
    private RiskSymbolTraderDateService service;

    /**
     * Validation of the body happens before this runs, so invalid input never reaches the service.
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolTraderDateAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolTraderDateUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolTraderDateDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * Passes the paged result back unchanged, including its paging data.
     */
    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolTraderDateDto> pageList(@RequestBody @Validated RiskSymbolTraderDateSearchEntity entity) throws Exception {
        ResultWithPagerDto<RiskSymbolTraderDateDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * Wraps whatever the service returns for the given entity, with no null check, so an absent
     * record still comes back as a success.
     */
    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolTraderDateDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        RiskSymbolTraderDateDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
