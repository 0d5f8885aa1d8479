/*
 * Spring REST controller under /risk/symbol/leverage/scheduled that offers create, change, remove
 * and search operations on weekly leverage schedules. Each POST endpoint takes a JSON body checked
 * with @Validated and hands it straight to RiskSymbolLeverageScheduledService. Write endpoints
 * answer with an empty success result only after the service returns without throwing; any
 * exception passes out of the handler unchanged. Its paths do not clash with those of
 * RiskSymbolLeverageController, because that controller's endpoints all continue with /manager
 * right after the shared base, while these continue with /scheduled.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolLeverageScheduledService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/leverage/scheduled")
public class RiskSymbolLeverageScheduledController {

    @Autowired
    private RiskSymbolLeverageScheduledService service;

    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolLeverageScheduledAddEntity entity) throws Exception {
        // Because @Validated runs first, a body that fails its constraints is rejected by Spring
        // before the service ever sees it.
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolLeverageScheduledUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolLeverageScheduledDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolLeverageScheduledDto> pageList(@RequestBody @Validated RiskSymbolLeverageScheduledSearchEntity entity) throws Exception {
        // Paging and total counts come from the service, and the result is returned as is, without
        // a BaseResultDto wrapper.
        ResultWithPagerDto<RiskSymbolLeverageScheduledDto> result = service.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolLeverageScheduledDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The schedule is looked up by the id in SingleLongEntity, and the DTO is placed inside a
        // success result for the caller.
        RiskSymbolLeverageScheduledDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
