/*
 * Serves POST endpoints under /risk/group/leverage/symbol/manager for leverage symbol groups. Add,
 * update, delete, paged search, single lookup and an unpaged full list are all delegated to
 * RiskGroupLeverageSymbolService. Request bodies are checked by Spring validation and passed on
 * unchanged. The unpaged list endpoint is the only one that alters a service result: it turns a
 * null list into an empty one, so its response always carries a list.
 */
package com.crm.riskbbi.controller;

import com.crm.rely.backend.core.constant.FeignClientAnnotation;
import com.crm.rely.backend.core.dto.base.BaseResultDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.symbol.RiskGroupLeverageSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolSearchEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.symbol.RiskGroupLeverageSymbolUpdateEntity;
import com.crm.riskbbi.service.RiskGroupLeverageSymbolService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/risk/group/leverage/symbol")
public class RiskGroupLeverageSymbolController {

    @Autowired
    private RiskGroupLeverageSymbolService service;

    @PostMapping({"/manager/add"})
    @FeignClientAnnotation
    public BaseResultDto add(@RequestBody @Validated RiskGroupLeverageSymbolAddEntity entity) throws Exception {
        // Exceptions from add, update or delete propagate out of the handler, so a success result
        // means the service call returned normally.
        service.add(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/update"})
    @FeignClientAnnotation
    public BaseResultDto update(@RequestBody @Validated RiskGroupLeverageSymbolUpdateEntity entity) throws Exception {
        // Update takes its own entity type, validated against its own constraints before this body
        // runs.
        service.update(entity);
        return BaseResultDto.success();
    }

    @PostMapping({"/manager/delete"})
    @FeignClientAnnotation
    public BaseResultDto delete(@RequestBody @Validated RiskGroupLeverageSymbolDeleteEntity entity) throws Exception {
        service.delete(entity);
        return BaseResultDto.success();
    }

    /**
     * 杠杆品种组分页列表
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/list"})
    @FeignClientAnnotation
    public ResultWithPagerDto<RiskGroupLeverageSymbolDto> pageList(@RequestBody @Validated RiskGroupLeverageSymbolSearchEntity entity) throws Exception {
        // Unlike the unpaged list below, the paged result is returned exactly as the service built
        // it, with no null handling.
        ResultWithPagerDto<RiskGroupLeverageSymbolDto> result = service.searchPageList(entity);
        return result;
    }

    /**
     * 杠杆品种组信息
     *
     * @param entity
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/search/single"})
    @FeignClientAnnotation
    public BaseResultDto<RiskGroupLeverageSymbolDto> single(@RequestBody @Validated SingleLongEntity entity) throws Exception {
        // The dto is wrapped as returned, with no null check.
        RiskGroupLeverageSymbolDto dto = service.searchSingle(entity);
        return BaseResultDto.success(dto);
    }

    /**
     * 杠杆品种组列表
     *
     * @return
     * @throws Exception
     */
    @PostMapping({"/manager/list"})
    @FeignClientAnnotation
    public BaseResultDto<List<RiskGroupLeverageSymbolDto>> list() throws Exception {
        // Takes no request body and applies no filter; it returns whatever getList yields.
        List<RiskGroupLeverageSymbolDto> dtos = service.getList();
        // A null from getList becomes an empty ArrayList, so clients receive an empty list rather
        // than null when there are no groups.
        if (dtos == null) {
            dtos = new ArrayList<>();
        }
        return BaseResultDto.success(dtos);
    }
}
