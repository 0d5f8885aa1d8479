/*
 * Exposes POST endpoints under /risk/copy/trade/manager for copy-trade accounts and their
 * copy-trade records. Each handler passes the validated request body to one of two services.
 * Account add, delete and paged search go to RiskCopyTradeService, while record search, add and
 * close go to RiskCopyTradeRecordService. The controller holds no state beyond the two injected
 * services and does not transform requests or results. Any check beyond the bean-validation
 * constraints on the entities is therefore left to the services.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.RiskCopyTradeDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.record.RiskCopyTradeRecordDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.RiskCopyTradeSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordCloseEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordSearchPageEntity;
import com.crm.riskbbi.service.RiskCopyTradeRecordService;
import com.crm.riskbbi.service.RiskCopyTradeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/risk/copy/trade")
public class RiskCopyTradeController {

    /**
     * Serves the record endpoints (search/record/list, record/add, record/close). Spring injects
     * it by field, so it is only non-null when the class is created as a Spring bean.
     */
    @Autowired
    private RiskCopyTradeRecordService riskCopyTradeRecordService;
    /**
     * Serves the account endpoints add, delete and search/list.
     */
    @Autowired
    private RiskCopyTradeService riskCopyTradeService;

    @PostMapping({"/manager/add"})
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskCopyTradeAddEntity entity) throws Exception {
        // @Validated makes Spring check the entity's constraints before this body runs. Any
        // exception from the service propagates out of the method, so success is returned only
        // after add completes without throwing.
        riskCopyTradeService.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/delete"})
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskCopyTradeDeleteEntity entity) throws Exception {
        // Delete follows the same contract as add: a failing delete surfaces as an exception, not
        // as an error result.
        riskCopyTradeService.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 获取跟单账户列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskCopyTradeDto> searchPage(@RequestBody @Validated RiskCopyTradeSearchPageEntity entity) throws Exception {
        // The service's paged result, including its paging data, is returned unchanged and is not
        // null-checked here.
        ResultWithPagerDto<RiskCopyTradeDto> result = riskCopyTradeService.searchPage(entity);
        return result;
    }

    /**
     * 获取跟单记录列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/record/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskCopyTradeRecordDto> searchRecordList(@RequestBody @Validated RiskCopyTradeRecordSearchPageEntity entity) throws Exception {
        // Record searches use the record service, not the account service that searchPage uses.
        ResultWithPagerDto<RiskCopyTradeRecordDto> result = riskCopyTradeRecordService.searchPage(entity);
        return result;
    }

    /**
     * 增加跟单记录
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/record/add"})
    @FeignClientAnnotation
    public BaseResultDto searchRecordAdd(@RequestBody @Validated RiskCopyTradeRecordAddEntity entity) throws Exception {
        // Creates a record through the record service. The success result carries no data, so a
        // caller that needs the new record has to search for it.
        riskCopyTradeRecordService.add(entity);
        return BaseResultDto.success();
    }

    /**
     * 关闭跟单记录
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/record/close"})
    @FeignClientAnnotation
    public BaseResultDto searchRecordClose(@RequestBody @Validated RiskCopyTradeRecordCloseEntity entity) throws Exception {
        // Closing is delegated to updateClose. The response is either a bare success or the
        // exception propagated from the service.
        riskCopyTradeRecordService.updateClose(entity);
        return BaseResultDto.success();
    }

}
