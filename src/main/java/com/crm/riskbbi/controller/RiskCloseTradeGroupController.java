/*
 * Manages the account-group entries of the close-trade risk rules. Add and update turn the
 * request's excludeLogins into one save entity per login, each carrying the request's platform.
 * That list is attached to the request before it goes to RiskCloseTradeGroupService. Paged search
 * doubles backslashes in a group-code filter first. Delete and single search are forwarded
 * unchanged.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.close.trade.group.RiskCloseTradeGroupDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.exclude.login.RiskCloseTradeExcludeLoginSaveEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupAddEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupDeleteEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.close.trade.group.RiskCloseTradeGroupUpdateEntity;
import com.crm.riskbbi.service.RiskCloseTradeGroupService;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 智能体.风控关闭交易规则账号组表 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/risk/close/trade/group")
public class RiskCloseTradeGroupController  {

    /**
     * Service that stores and queries the group entries and the save entities attached to them.
     */
    @Autowired
    private RiskCloseTradeGroupService riskCloseTradeGroupService;
    @PostMapping("/manager/add")
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskCloseTradeGroupAddEntity entity) throws Exception {
        // Builds the exclude-login save entities from the request's platform and logins. The
        // result is null when no logins were sent.
        List<RiskCloseTradeExcludeLoginSaveEntity> excludeLoginSaveEntities = getRiskCloseTradeExcludeLoginSaveEntity(entity.getPlatform(),entity.getExcludeLogins());
        entity.setExcludeLoginSaveEntities(excludeLoginSaveEntities);
        riskCloseTradeGroupService.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/update")
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskCloseTradeGroupUpdateEntity entity) throws Exception {

        // Same conversion as add, so an update carries the same kind of exclude-login list.
        List<RiskCloseTradeExcludeLoginSaveEntity> excludeLoginSaveEntities = getRiskCloseTradeExcludeLoginSaveEntity(entity.getPlatform(),entity.getExcludeLogins());
        entity.setExcludeLoginSaveEntities(excludeLoginSaveEntities);
        riskCloseTradeGroupService.update(entity);
        return BaseResultDto.success();
    }


    @PostMapping("/manager/delete")
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskCloseTradeGroupDeleteEntity entity) throws Exception {
        riskCloseTradeGroupService.delete(entity);
        return BaseResultDto.success();
    }

    @PostMapping("/manager/search/list")
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskCloseTradeGroupDto> pageList(@RequestBody @Validated RiskCloseTradeGroupSearchPageEntity entity) throws Exception {
        // The filter is changed only when a group code is given; null or empty leaves it as it is.
        if (!Strings.isNullOrEmpty(entity.getGroupCode())){
            // Each backslash is doubled, so a filter of A\B reaches the search as A\\B.
            entity.setGroupCode(entity.getGroupCode().replace("\\","\\\\"));
        }
        ResultWithPagerDto<RiskCloseTradeGroupDto> result = riskCloseTradeGroupService.searchPageList(entity);
        return result;
    }

    @PostMapping("/manager/search/single")
    @FeignClientAnnotation
    public BaseResultDto<RiskCloseTradeGroupDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        RiskCloseTradeGroupDto dto = riskCloseTradeGroupService.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

    /**
     * Builds one save entity per login, all sharing the given platform. Order is kept and
     * duplicate logins produce duplicate entities.
     */
    private List<RiskCloseTradeExcludeLoginSaveEntity> getRiskCloseTradeExcludeLoginSaveEntity(String platform,List<Long> excludeLogins){
        // A null or empty login list gives no entities.
        if (excludeLogins != null && excludeLogins.size() > 0){

            List<RiskCloseTradeExcludeLoginSaveEntity> excludeLoginSaveEntities = new ArrayList<>(excludeLogins.size());
            // The list was sized to the login count, so for three logins it holds exactly three
            // entities.
            for (Long login : excludeLogins){
                RiskCloseTradeExcludeLoginSaveEntity excludeLoginSaveEntity = new RiskCloseTradeExcludeLoginSaveEntity();
                excludeLoginSaveEntity.setPlatform(platform);
                excludeLoginSaveEntity.setLogin(login);
                excludeLoginSaveEntities.add(excludeLoginSaveEntity);
            }
            return excludeLoginSaveEntities;
        }
        // Null rather than an empty list is what add and update attach when no logins were sent.
        return null;
    }
}
