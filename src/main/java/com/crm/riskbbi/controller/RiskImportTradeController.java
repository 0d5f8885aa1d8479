/*
 * Exposes POST endpoints under /risk/import/trade for managing import-trade entries and the
 * records attached to them. Each handler receives a JSON body, which Spring binds and validates
 * before the method runs. It passes the body to one of the two injected services and turns the
 * outcome into a BaseResultDto, except that paged searches return the service's ResultWithPagerDto
 * unchanged. The controller holds no state beyond the two services. Service exceptions propagate
 * through the throws clause instead of becoming error results here.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.riskimport.trade.RiskImportTradeDto;
import com.crm.rely.backend.core.dto.risk.riskimport.trade.record.RiskImportTradeRecordDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeAddEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeUpdateEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddBatchEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddSingleEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordUpdateEntity;
import com.crm.riskbbi.service.RiskImportTradeRecordService;
import com.crm.riskbbi.service.RiskImportTradeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/risk/import/trade")
public class RiskImportTradeController {

    /**
     * Serves the five routes above the record divider, which act on the import-trade entries
     * themselves.
     */
    @Autowired
    private RiskImportTradeService service;

    /**
     * Serves only the routes whose paths contain /record, which act on records belonging to an
     * import trade.
     */
    @Autowired
    private RiskImportTradeRecordService recordService;

    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskImportTradeAddEntity entity) throws Exception {
        service.add(entity);
        // success() carries no payload, so the caller learns only that the add finished, not what
        // was stored.
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskImportTradeUpdateEntity entity) throws Exception {
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskImportTradeDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskImportTradeDto> searchPage(@RequestBody @Validated RiskImportTradeSearchPageEntity entity) throws Exception {
        // The service's paged result goes back as is, with no extra BaseResultDto wrapping, so its
        // envelope is whatever the service builds.
        ResultWithPagerDto<RiskImportTradeDto> result = service.searchPage(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskImportTradeDto> searchSingle(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The lookup result goes into success() without a null check, so the envelope is marked
        // successful whatever the service hands back.
        RiskImportTradeDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

    //=====================================================record======================================================
    @PostMapping("/manager/add/record/batch")
    @FeignClientAnnotation
    public BaseResultDto addRecordBatch(@RequestBody @Validated RiskImportTradeRecordAddBatchEntity entity) throws Exception {

        // A missing or empty data list is refused before the service is touched. For example, data
        // null or [] returns error("parameter_error") and nothing is written. Since size() is
        // never negative, the <= 0 test matches only the empty list.
        if (entity.getData() == null || entity.getData().size() <= 0) {
            return BaseResultDto.error("parameter_error");
        }

        // The records and their parent import-trade id travel as separate arguments, and the whole
        // batch goes to the service in one call.
        recordService.add(entity.getData(), entity.getImportTradeId());
        return BaseResultDto.success();
    }

    @PostMapping("/manager/add/record/single")
    @FeignClientAnnotation
    public BaseResultDto addRecordSingle(@RequestBody @Validated RiskImportTradeRecordAddSingleEntity entity) throws Exception {
        // A single record goes as the whole entity to a different add overload than the batch
        // route, with no emptiness check of its own.
        recordService.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update/record")
    @FeignClientAnnotation
    public BaseResultDto updateRecord(@RequestBody @Validated RiskImportTradeRecordUpdateEntity entity) throws Exception {
        recordService.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/delete/record")
    @FeignClientAnnotation
    public BaseResultDto deleteRecord(@RequestBody @Validated RiskImportTradeRecordDeleteEntity entity) throws Exception {
        recordService.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list/record")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskImportTradeRecordDto> searchRecordPage(@RequestBody @Validated RiskImportTradeRecordSearchPageEntity entity) throws Exception {
        ResultWithPagerDto<RiskImportTradeRecordDto> result = recordService.searchPage(entity);
        return result;
    }

    @PostMapping("/manager/search/single/record")
    @FeignClientAnnotation
    public BaseResultDto<RiskImportTradeRecordDto> searchRecordSingle(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        RiskImportTradeRecordDto dto = recordService.searchSingle(entity);
        return BaseResultDto.success(dto);
    }
}
