/*
 * Exposes POST endpoints under /risk/symbol/leverage/symbol/manager that validate a JSON body and
 * pass it to the injected service for add, update, delete, paged search, single lookup and a full
 * list. Write endpoints return a bare success result once the service call returns. An exception
 * from the service leaves the handler, so no success body is built for that request. Read
 * endpoints return what the service produces, and only the full list turns a null into an empty
 * list.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.symbol.RiskSymbolLeverageSymbolUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolLeverageSymbolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/leverage/symbol")
public class RiskSymbolLeverageSymbolController {

    /**
     * Service bean that does all persistence and lookup; the controller keeps no state of its own
     * between requests.
     */
    @Autowired
    private RiskSymbolLeverageSymbolService service;

    /**
     * The body is validated before the handler runs, so the service only sees an entity that
     * passed its constraints.
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolLeverageSymbolAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolLeverageSymbolUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolLeverageSymbolDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * Returns the service's paged result as is, with its paging data, instead of wrapping it in a
     * BaseResultDto.
     */
    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolLeverageSymbolDto> pageList(@RequestBody @Validated RiskSymbolLeverageSymbolSearchEntity entity) throws Exception {
        ResultWithPagerDto<RiskSymbolLeverageSymbolDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * The service's DTO is handed to success unchanged; unlike list, no null check is made here.
     */
    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolLeverageSymbolDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        RiskSymbolLeverageSymbolDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

    /**
     * Takes no request body and returns every record the service supplies.
     */
    @PostMapping("/manager/list")
    @FeignClientAnnotation
    public BaseResultDto<List<RiskSymbolLeverageSymbolDto>> list() throws Exception {
        List<RiskSymbolLeverageSymbolDto> dtos = service.getList();
        // A null from the service becomes an empty list, so the response carries a list rather
        // than null.
        if (dtos == null) dtos = new ArrayList<>();
        return BaseResultDto.success(dtos);
    }


}
