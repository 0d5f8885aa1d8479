/*
 * Exposes the BBI risk rule management endpoints and two recurring statistics jobs. Add and update
 * run the same checks before calling RiskBbiService. A missing MT4 or MT5 monitoring start time
 * defaults to the current time. Each rule code found in bbiRules needs its matching fields, and a
 * missing one raises parameter_error. Fields of codes that are absent are set to null. Delete,
 * paged search and single search go straight to the service. The two scheduled methods rely on
 * @EnableScheduling in RiskBbiApplication.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.bbi.RiskBbiDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiDeleteEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiUpdateEntity;
import com.crm.rely.backend.exception.ParameterException;
import com.crm.riskbbi.service.RiskBbiService;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 风控 BBI 规则 前端控制器
 */
@RestController
@RequestMapping("/risk/bbi")
public class RiskBbiController {
    /**
     * Service that does the storage and statistics work for every endpoint and job in this
     * controller.
     */
    @Autowired
    private RiskBbiService riskBbiService;

    /**
     * 新增
     */

    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskBbiAddEntity entity) throws Exception {
        // A null MT4 monitoring start is filled with the time this request is handled, so the
        // service gets a value for both platforms.
        if (entity.getStartMonitorMt4() == null) {
            entity.setStartMonitorMt4(new Date());
        }

        if (entity.getStartMonitorMt5() == null) {
            entity.setStartMonitorMt5(new Date());
        }

        // Every rule block below follows one pattern. If the code appears in bbiRules, its
        // parameters are required and a missing one throws parameter_error before anything is
        // saved. If it does not appear, its parameters are nulled so values sent for an unselected
        // rule are not passed on. For example, rules without "1" drop any platforms the client
        // sent.
        if (entity.getBbiRules().contains("1")) {
            if (entity.getPlatforms() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setPlatforms(null);
        }
        // Code "2" requires group codes; otherwise they are cleared.
        if (entity.getBbiRules().contains("2")) {
            if (entity.getGroupCodes() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setGroupCodes(null);
        }

        // Code "3" requires logins; otherwise they are cleared.
        if (entity.getBbiRules().contains("3")) {
            if (entity.getLogins() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setLogins(null);
        }

        // Code "4" requires countries; otherwise they are cleared.
        if (entity.getBbiRules().contains("4")) {
            if (entity.getCountrys() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setCountrys(null);
        }

        // Code "5" requires a single-profit value.
        if (entity.getBbiRules().contains("5")) {
            if (entity.getSingleProfit() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSingleProfit(null);
        }

        // Code "6" is a pair. The sum-profit type and amount must both be present, and both are
        // cleared together when the code is absent.
        if (entity.getBbiRules().contains("6")) {
            if (entity.getSumProfitType() == null || entity.getSumProfit() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSumProfitType(null);
            entity.setSumProfit(null);
        }

        // Code "7" pairs the sum-count type with the count in the same way as code "6".
        if (entity.getBbiRules().contains("7")) {
            if (entity.getSumCountType() == null || entity.getSumCount() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSumCountType(null);
            entity.setSumCount(null);
        }

        // Code "8" needs both volume bounds. Only their presence is checked here.
        if (entity.getBbiRules().contains("8")) {
            if (entity.getSingleVolumeMin() == null || entity.getSingleVolumeMax() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSingleVolumeMin(null);
            entity.setSingleVolumeMax(null);
        }

        // Code "9" needs both duration bounds; both are cleared together when the code is absent.
        if (entity.getBbiRules().contains("9")) {
            if (entity.getDurationTimeMax() == null || entity.getDurationTimeMin() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setDurationTimeMax(null);
            entity.setDurationTimeMin(null);
        }

        // Code "10" requires symbols; otherwise they are cleared.
        if (entity.getBbiRules().contains("10")) {
            if (entity.getSymbols() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSymbols(null);
        }

        // Code "12" needs both ratio and frequency.
        if (entity.getBbiRules().contains("12")) {
            if (entity.getRatio() == null || entity.getFrequency() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setRatio(null);
            entity.setFrequency(null);
        }

        // Reached only after every selected rule passed its check, so the service gets an entity
        // whose unselected rule fields are null.
        this.riskBbiService.add(entity);
        return BaseResultDto.success();
    }

    /**
     * 修改
     */

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskBbiUpdateEntity entity) throws Exception {
        // Same defaults and per-rule checks as add, applied to the update entity. A change to one
        // rule's required fields must be made in both methods to keep add and update consistent.
        if (entity.getStartMonitorMt4() == null) {
            entity.setStartMonitorMt4(new Date());
        }

        if (entity.getStartMonitorMt5() == null) {
            entity.setStartMonitorMt5(new Date());
        }

        if (entity.getBbiRules().contains("1")) {
            if (entity.getPlatforms() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setPlatforms(null);
        }
        if (entity.getBbiRules().contains("2")) {
            if (entity.getGroupCodes() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setGroupCodes(null);
        }

        if (entity.getBbiRules().contains("3")) {
            if (entity.getLogins() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setLogins(null);
        }

        if (entity.getBbiRules().contains("4")) {
            if (entity.getCountrys() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setCountrys(null);
        }

        if (entity.getBbiRules().contains("5")) {
            if (entity.getSingleProfit() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSingleProfit(null);
        }

        if (entity.getBbiRules().contains("6")) {
            if (entity.getSumProfitType() == null || entity.getSumProfit() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSumProfitType(null);
            entity.setSumProfit(null);
        }

        if (entity.getBbiRules().contains("7")) {
            if (entity.getSumCountType() == null || entity.getSumCount() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSumCountType(null);
            entity.setSumCount(null);
        }

        if (entity.getBbiRules().contains("8")) {
            if (entity.getSingleVolumeMin() == null || entity.getSingleVolumeMax() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSingleVolumeMin(null);
            entity.setSingleVolumeMax(null);
        }

        if (entity.getBbiRules().contains("9")) {
            if (entity.getDurationTimeMax() == null || entity.getDurationTimeMin() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setDurationTimeMax(null);
            entity.setDurationTimeMin(null);
        }

        if (entity.getBbiRules().contains("10")) {
            if (entity.getSymbols() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setSymbols(null);
        }

        if (entity.getBbiRules().contains("12")) {
            if (entity.getRatio() == null || entity.getFrequency() == null) {
                throw ParameterException.exception("parameter_error");
            }
        } else {
            entity.setRatio(null);
            entity.setFrequency(null);
        }

        // Reached only when every selected rule has its fields and every unselected one has been
        // cleared.
        this.riskBbiService.update(entity);
        return BaseResultDto.success();
    }

    /**
     * 删除
     */

    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskBbiDeleteEntity entity) throws Exception {

        // No checks beyond @Validated; the delete entity goes straight to the service.
        this.riskBbiService.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 分页查询列表
     */

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskBbiDto> searchPage(@RequestBody @Validated RiskBbiSearchPageEntity entity) throws Exception {
        // The service builds the paged result and it is returned unchanged.
        ResultWithPagerDto<RiskBbiDto> riskBbiDtoResultWithPagerDto = this.riskBbiService.searchPage(entity);
        return riskBbiDtoResultWithPagerDto;
    }
    /**
     * 查询单个
     */

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskBbiDto> searchSingle(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The service's DTO is wrapped in a success response.
        RiskBbiDto riskBbiDto = this.riskBbiService.searchSingle(entity);
        return BaseResultDto.success(riskBbiDto);
    }

    /**
     * fixedDelay is 1000*60 = 60000 ms, so the next run starts one minute after the previous one
     * finishes and runs of this job do not overlap.
     */
    @Scheduled(fixedDelay=1000*60)
    public void scheduleBbi() throws Exception {
        this.riskBbiService.scheduleBbiStatistics();
    }

    /**
     * A second, separate job on the same one-minute delay; it runs the per-rule statistics instead
     * of the general BBI statistics.
     */
    @Scheduled(fixedDelay=1000*60)
    public void scheduleBbiRuleStatistics() throws Exception {
        this.riskBbiService.scheduleBbiRuleStatistics();
    }
}
