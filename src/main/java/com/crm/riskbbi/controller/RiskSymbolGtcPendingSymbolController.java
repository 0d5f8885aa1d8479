/*
 * Exposes POST endpoints under /risk/symbol/gtc/pending/symbol to add, update, delete and search
 * GTC pending symbol entries, all delegated to RiskSymbolGtcPendingSymbolService. Routes that take
 * a body have it bound and validated before the service call. Write routes reply with a
 * payload-free success, lookups wrap their DTO, and the paged list returns the service result
 * directly. The extra /manager/list route takes no body and returns the service's full list. It
 * guarantees a non-null list in the response.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.symbol.RiskSymbolGtcPendingSymbolUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolGtcPendingSymbolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol/gtc/pending/symbol")
public class RiskSymbolGtcPendingSymbolController {

    /**
     * Only collaborator; every route, including the unpaged list, delegates to it.
     */
    @Autowired
    private RiskSymbolGtcPendingSymbolService service;

    /**
     * Resolves to POST /risk/symbol/gtc/pending/symbol/manager/add, and the body must pass
     * validation before the service runs.
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolGtcPendingSymbolAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolGtcPendingSymbolUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolGtcPendingSymbolDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolGtcPendingSymbolDto> pageList(@RequestBody @Validated RiskSymbolGtcPendingSymbolSearchEntity entity) throws Exception {
        // The page is returned exactly as searchPageList builds it.
        ResultWithPagerDto<RiskSymbolGtcPendingSymbolDto> result = service.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolGtcPendingSymbolDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The lookup result is wrapped in success() without a null check.
        RiskSymbolGtcPendingSymbolDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

    /**
     * This route takes no request body, so no filter or paging is applied, and the reply is
     * whatever getList returns.
     */
    @PostMapping("/manager/list")
    @FeignClientAnnotation
    public BaseResultDto<List<RiskSymbolGtcPendingSymbolDto>> list() throws Exception {
        List<RiskSymbolGtcPendingSymbolDto> dtos = service.getList();
        // A null from the service is replaced with an empty ArrayList, so callers always receive a
        // list. For example, null becomes [], while a list of two entries is passed through
        // unchanged.
        if (dtos == null) dtos = new ArrayList<>();
        return BaseResultDto.success(dtos);
    }


}
