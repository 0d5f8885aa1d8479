/*
 * Exposes POST endpoints under /risk/symbol for managing symbol entries and the records belonging
 * to a symbol. Bodies are bound and validated by Spring, forwarded to RiskSymbolService or
 * RiskSymbolRecordService, and answered with a BaseResultDto or the service's own paged result.
 * Six write routes carry @RequestSinglePointLimiter in addition to @FeignClientAnnotation: add,
 * update, delete, addRecordBatch, addRecordSingle and updateRecord. deleteRecord and the four
 * search routes carry only the Feign annotation. Exceptions from the services propagate out of
 * each handler unchanged.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.constant.RequestSinglePointLimiter;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDto;
import com.crm.rely.backend.core.dto.risk.symbol.record.RiskSymbolRecordDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolUpdateEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddBatchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddSingleEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordUpdateEntity;
import com.crm.riskbbi.service.RiskSymbolRecordService;
import com.crm.riskbbi.service.RiskSymbolService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/symbol")
public class RiskSymbolController {

    /**
     * Serves the routes above the record divider, which act on symbol entries.
     */
    @Autowired
    private RiskSymbolService service;

    /**
     * Serves only the /record routes, which act on records tied to a symbol id.
     */
    @Autowired
    private RiskSymbolRecordService recordService;

    /**
     * This answers POST /risk/symbol/manager/add. Both the limiter annotation and body validation
     * apply before service.add is reached.
     */
    @RequestSinglePointLimiter
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskSymbolAddEntity entity) throws Exception {
        service.add(entity);
        return BaseResultDto.success();
    }

    @RequestSinglePointLimiter
    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskSymbolUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @RequestSinglePointLimiter
    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskSymbolDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolDto> searchPage(@RequestBody @Validated RiskSymbolSearchPageEntity entity) throws Exception {
        // The paged result is returned without further wrapping, so its shape and status come
        // entirely from the service.
        ResultWithPagerDto<RiskSymbolDto> result = service.searchPage(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolDto> searchSingle(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The service result is wrapped in success() as is, with no null check.
        RiskSymbolDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

    //=====================================================record======================================================
    @RequestSinglePointLimiter
    @PostMapping("/manager/add/record/batch")
    @FeignClientAnnotation
    public BaseResultDto addRecordBatch(@RequestBody @Validated RiskSymbolRecordAddBatchEntity entity) throws Exception {

        // Refuses a null or empty data list before any service call. For example, a body with data
        // [] gets error("parameter_error") and nothing is stored. size() cannot be negative, so <=
        // 0 means empty.
        if (entity.getData() == null || entity.getData().size() <= 0) {
            return BaseResultDto.error("parameter_error");
        }

        // The batch and its owning symbol id go to the service together in one call, so every
        // record in the list is added under that one symbol.
        recordService.add(entity.getData(), entity.getSymbolId());
        return BaseResultDto.success();
    }

    @RequestSinglePointLimiter
    @PostMapping("/manager/add/record/single")
    @FeignClientAnnotation
    public BaseResultDto addRecordSingle(@RequestBody @Validated RiskSymbolRecordAddSingleEntity entity) throws Exception {
        // A single record goes as the whole entity to a separate add overload and is not checked
        // for emptiness here.
        recordService.add(entity);
        return BaseResultDto.success();
    }

    @RequestSinglePointLimiter
    @PostMapping("/manager/update/record")
    @FeignClientAnnotation
    public BaseResultDto updateRecord(@RequestBody @Validated RiskSymbolRecordUpdateEntity entity) throws Exception {
        recordService.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete/record")
    @FeignClientAnnotation
    public BaseResultDto deleteRecord(@RequestBody @Validated RiskSymbolRecordDeleteEntity entity) throws Exception {
        recordService.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list/record")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskSymbolRecordDto> searchRecordPage(@RequestBody @Validated RiskSymbolRecordSearchPageEntity entity) throws Exception {
        // The record page is returned directly from the service, without being wrapped again.
        ResultWithPagerDto<RiskSymbolRecordDto> result = recordService.searchPage(entity);
        return result;
    }

    @PostMapping("/manager/search/single/record")
    @FeignClientAnnotation
    public BaseResultDto<RiskSymbolRecordDto> searchRecordSingle(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The record lookup result is placed in success() without a null check.
        RiskSymbolRecordDto dto = recordService.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
