/*
 * Spring REST controller under /risk/symbol/leverage that offers create, change, remove and search
 * operations as POST endpoints. Each endpoint takes a JSON body checked with @Validated and
 * delegates straight to RiskSymbolLeverageService. Write endpoints return an empty success result
 * once the service call returns. Any exception from the service propagates out of the handler, so
 * no success result is built in that case. All five paths sit under /manager and carry
 * @FeignClientAnnotation.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.RiskSymbolLeverageDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolLeverageService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/leverage")
public class RiskSymbolLeverageController {

    @Autowired
    private RiskSymbolLeverageService service;

    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolLeverageAddEntity entity) throws Exception {
        // This runs only after validation has passed; a failed @Validated check makes Spring
        // reject the request before the service is reached.
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolLeverageUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolLeverageDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolLeverageDto> pageList(@RequestBody @Validated RiskSymbolLeverageSearchEntity entity) throws Exception {
        // The service builds the paged result itself, and the controller returns it unwrapped.
        // single, by contrast, wraps its DTO with BaseResultDto.success.
        ResultWithPagerDto<RiskSymbolLeverageDto> result = service.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolLeverageDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The record is looked up by the id carried in SingleLongEntity, and the result is wrapped
        // as a success payload.
        RiskSymbolLeverageDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
