/*
 * Manages the exempt-account entries of the close-trade risk rules. Each validated request body
 * goes straight to RiskCloseTradeLoginService with no further checks here. Write endpoints return
 * a plain success. The list endpoint returns the service's paged result as it is, and the single
 * endpoint wraps the found DTO in a success response.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.close.trade.login.RiskCloseTradeLoginDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginDeleteEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.login.RiskCloseTradeLoginUpdateEntity;
import com.crm.riskbbi.service.RiskCloseTradeLoginService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 智能体.风控关闭交易规则豁免账号表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/risk/close/trade/login")
public class RiskCloseTradeLoginController {

    /**
     * Service that does all storage and lookup for these endpoints.
     */
    @Autowired
    private RiskCloseTradeLoginService riskCloseTradeLoginService;

    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskCloseTradeLoginAddEntity entity) throws Exception {
        // Only the @Validated constraints on the entity are checked before the add.
        riskCloseTradeLoginService.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskCloseTradeLoginUpdateEntity entity) throws Exception {
        // The update entity is passed on unchanged; the service handles it.
        riskCloseTradeLoginService.update(entity);
        return BaseResultDto.success();
    }


    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskCloseTradeLoginDeleteEntity entity) throws Exception {
        // Removal is left to the service; success is returned once it returns without an
        // exception.
        riskCloseTradeLoginService.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskCloseTradeLoginDto> pageList(@RequestBody @Validated RiskCloseTradeLoginSearchPageEntity entity) throws Exception {
        // The paging and filtering happen in the service; the result is returned as built.
        ResultWithPagerDto<RiskCloseTradeLoginDto> result = riskCloseTradeLoginService.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskCloseTradeLoginDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The entity's single Long identifies the entry to look up.
        RiskCloseTradeLoginDto dto = riskCloseTradeLoginService.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

}
