/*
 * Manages copy-trade arrays and their records through two services. Array add, delete and list go
 * to RiskCopyTradeArrayService. Record list, add and close go to RiskCopyTradeArrayRecordService.
 * The controller only passes validated bodies on and wraps the results.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.RiskCopyTradeArrayDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.record.RiskCopyTradeArrayMtRecordDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArrayAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArrayDeleteEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.RiskCopyTradeArraySearchPageEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordCloseEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordSearchPageEntity;
import com.crm.riskbbi.service.RiskCopyTradeArrayRecordService;
import com.crm.riskbbi.service.RiskCopyTradeArrayService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 阵列交易 表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/risk/copy/trade/array")
public class RiskCopyTradeArrayController {
    /**
     * Service for the record endpoints: listing, adding and closing array records.
     */
    @Autowired
    private RiskCopyTradeArrayRecordService recordService;

    /**
     * Service for the array endpoints themselves: add, delete and list.
     */
    @Autowired
    private RiskCopyTradeArrayService service;
    /**
     * 添加阵列交易
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskCopyTradeArrayAddEntity entity) throws Exception {
        // The new array is handed to the array service; success is returned if no exception is
        // thrown.
        this.service.add(entity);
        return BaseResultDto.success();
    }

    /**
     * 删除阵列交易
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskCopyTradeArrayDeleteEntity entity) throws Exception {
        // Deletion goes to the array service only; this method does not call the record service.
        this.service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskCopyTradeArrayDto> searchPage(@RequestBody @Validated RiskCopyTradeArraySearchPageEntity entity) throws Exception {
        // Lists arrays, not their records; records come from searchRecordList.
        ResultWithPagerDto<RiskCopyTradeArrayDto> result = this.service.searchPage(entity);
        return result;
    }

    /**
     * 记录列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping("/manager/search/record/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskCopyTradeArrayMtRecordDto> searchRecordList(@RequestBody @Validated RiskCopyTradeArrayRecordSearchPageEntity entity) throws Exception {
        // Uses the record service, so the paged result holds record DTOs rather than array DTOs.
        ResultWithPagerDto<RiskCopyTradeArrayMtRecordDto> result = this.recordService.searchPage(entity);
        return result;
    }

    /**
     * 添加阵列记录
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping("/manager/record/add")
    @FeignClientAnnotation
    public BaseResultDto searchRecordAdd(@RequestBody @Validated RiskCopyTradeArrayRecordAddEntity entity) throws Exception {
        // Despite its name, this method adds a record through the record service.
        this.recordService.add(entity);
        return BaseResultDto.success();
    }

    /**
     * 关闭阵列记录
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping("/manager/record/close")
    @FeignClientAnnotation
    public BaseResultDto searchRecordClose(@RequestBody @Validated RiskCopyTradeArrayRecordCloseEntity entity) throws Exception {
        // Closing a record is an update through updateClose rather than a delete.
        this.recordService.updateClose(entity);
        return BaseResultDto.success();
    }
}
