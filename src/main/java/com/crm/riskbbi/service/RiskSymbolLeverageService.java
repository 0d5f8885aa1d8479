package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.RiskSymbolLeverageDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageUpdateEntity;
import com.crm.rely.backend.exception.ServiceException;

/**
 * 杠杆分组RiskSymbolLeverageService
 *
 */
public interface RiskSymbolLeverageService {


    /**
     * 创建分组RiskSymbolLeverage
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolLeverageAddEntity addEntity) throws ServiceException;

    /**
     * 修改分组Update
     *
     * @param updateEntity table update entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolLeverageUpdateEntity updateEntity) throws ServiceException;

    /**
     * 删除分组
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolLeverageDeleteEntity deleteEntity) throws ServiceException;


    /**
     * 分页搜索分组RiskSymbolLeverage列表
     *
     * @param searchEntity searchEntity
     * @return ResultWithPagerDto<RiskSymbolLeverageDto>
     */
    ResultWithPagerDto<RiskSymbolLeverageDto> searchPageList(RiskSymbolLeverageSearchEntity searchEntity) throws ServiceException;

    /**
     * 按ID搜索单个分组RiskSymbolLeverage
     *
     * @param singleEntity singleEntity
     * @return 分组RiskSymbolLeverageDto
     */
    RiskSymbolLeverageDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;
}
