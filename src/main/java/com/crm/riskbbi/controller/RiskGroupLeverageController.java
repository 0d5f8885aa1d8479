/*
 * Serves POST endpoints under /risk/group/leverage/manager for leverage rule groups, normalising
 * request data before delegating to RiskGroupLeverageService. Add and update first turn the
 * "login:server" strings in excludeLogins into save entities through
 * getRiskGroupLeverageExcludeLoginSaveEntity. They then trim the group codes and return an error
 * result if none remain. The paged search doubles backslashes in the group-code filter, while
 * delete and single lookup pass straight through. A malformed exclusion surfaces as a
 * ServiceException, whereas a blank group code returns BaseResultDto.error without throwing.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.RiskGroupLeverageDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageSearchEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageUpdateEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.login.RiskGroupLeverageExcludeLoginSaveEntity;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.riskbbi.service.RiskGroupLeverageService;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/risk/group/leverage")
public class RiskGroupLeverageController {

    @Autowired
    private RiskGroupLeverageService service;

    @PostMapping({"/manager/add"})
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskGroupLeverageAddEntity entity) throws Exception {
        // Exclusions are parsed before group codes are checked. A malformed exclusion therefore
        // fails the request with an exception even when the group codes would also have been
        // rejected.
        List<RiskGroupLeverageExcludeLoginSaveEntity> excludeLoginSaveEntities = getRiskGroupLeverageExcludeLoginSaveEntity(entity.getPlatform(), entity.getExcludeLogins());
        entity.setExcludeLoginSaveEntities(excludeLoginSaveEntities);

        // 去空格
        List<String> groupCodes = new ArrayList<>(entity.getGroupCodes().size());
        for (String groupCode : entity.getGroupCodes()) {
            groupCode = groupCode.trim();
            if (!Strings.isNullOrEmpty(groupCode)) {
                groupCodes.add(groupCode);
            }
        }

        // This branch is reached only when the list is empty or every code is blank, and the
        // service is then never called.
        if (groupCodes.size() <= 0) {
            return BaseResultDto.error("groupCodes is null");
        }

        entity.setGroupCodes(groupCodes);

        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/update"})
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskGroupLeverageUpdateEntity entity) throws Exception {
        // Update parses exclusions exactly as add does, so the same "login:server" format and the
        // same ServiceException apply.
        List<RiskGroupLeverageExcludeLoginSaveEntity> excludeLoginSaveEntities = getRiskGroupLeverageExcludeLoginSaveEntity(entity.getPlatform(), entity.getExcludeLogins());
        entity.setExcludeLoginSaveEntities(excludeLoginSaveEntities);

        // 去空格
        entity.setGroupCode(entity.getGroupCode().trim());

        // After trimming, a whitespace-only code such as "   " is empty, so the update is rejected
        // here before the service sees it.
        if (Strings.isNullOrEmpty(entity.getGroupCode())) {
            return BaseResultDto.error("groupCode is null");
        }
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/delete"})
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskGroupLeverageDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 杠杆限制规则组列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskGroupLeverageDto> pageList(@RequestBody @Validated RiskGroupLeverageSearchEntity entity) throws Exception {
        // Each backslash in the filter is doubled before the search, so a\b becomes a\\b. A null
        // or empty filter is left as it is.
        if (!Strings.isNullOrEmpty(entity.getGroupCode())) {
            entity.setGroupCode(entity.getGroupCode().replace("\\", "\\\\"));
        }
        ResultWithPagerDto<RiskGroupLeverageDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * 杠杆限制规则组信息
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/single"})
    @FeignClientAnnotation
    public BaseResultDto<RiskGroupLeverageDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The service result is wrapped in a success result as returned, with no null check here.
        RiskGroupLeverageDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }


    /**
     * 杠杆排除账户
     *
     * @param platform
     * @param excludeLogins
     * @return
     */
    private List<RiskGroupLeverageExcludeLoginSaveEntity> getRiskGroupLeverageExcludeLoginSaveEntity(String platform, List<String> excludeLogins) throws ServiceException {
        // Builds one save entity per "login:server" string, each tagged with the request's
        // platform. A null or empty list yields null rather than an empty list, and that null is
        // what the caller stores on the entity.
        if (excludeLogins != null && excludeLogins.size() > 0) {
            List<RiskGroupLeverageExcludeLoginSaveEntity> excludeLoginSaveEntities = new ArrayList<>(excludeLogins.size());
            for (String login : excludeLogins) {
                // Only the first two fields are used. "12345:Live01" gives login 12345 and server
                // "Live01", while "1:a:b" gives server "a" and ignores the rest.
                String[] parts = login.split(":");
                RiskGroupLeverageExcludeLoginSaveEntity loginSaveEntity = new RiskGroupLeverageExcludeLoginSaveEntity();
                loginSaveEntity.setPlatform(platform);
                try {
                    loginSaveEntity.setLogin(Long.valueOf(parts[0]));
                    loginSaveEntity.setServer(parts[1]);
                } catch (Exception e) {
                    throw ServiceException.exception("排除账号格式错误");
                }

                excludeLoginSaveEntities.add(loginSaveEntity);
            }

            return excludeLoginSaveEntities;
        }

        return null;
    }

}
