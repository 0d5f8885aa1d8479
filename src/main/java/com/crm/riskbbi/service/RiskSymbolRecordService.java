package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.record.RiskSymbolRecordDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordAddSingleEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.symbol.record.RiskSymbolRecordUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTable;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskSymbolRecordService {

    /**
     * 创建symbol record
     *
     * @param list 列表
     * @throws ServiceException ex
     */
    void add(List<RiskSymbolRecordAddEntity> list, Long riskSymbolId) throws ServiceException;

    /**
     * 单条添加
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskSymbolRecordAddSingleEntity addEntity) throws ServiceException;

    /**
     * 创建symbol record
     *
     * @param list 列表
     * @throws ServiceException ex
     */
    void add(List<RiskSymbolRecordAddEntity> list, RiskSymbolTable table) throws ServiceException;


    /**
     * 删除，所有表删除
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolDeleteEntity deleteEntity) throws ServiceException;

    /**
     * 删除，单个表
     *
     * @param recordDeleteEntity 记录删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolRecordDeleteEntity recordDeleteEntity) throws ServiceException;

    void update(RiskSymbolRecordUpdateEntity recordUpdateEntity) throws ServiceException;

    /**
     * 分页搜索riskSymbol 详情列表
     *
     * @param riskSymbolRecordSearchPageEntity riskNo分页列表Entity
     * @return ResultWithPagerDto<RiskSymbolRecordDto>分页结果
     */
    ResultWithPagerDto<RiskSymbolRecordDto> searchPage(RiskSymbolRecordSearchPageEntity riskSymbolRecordSearchPageEntity) throws ServiceException;

    /**
     * 搜索单条riskSymbol 详情列表
     *
     * @param singleEntity riskNo分页列表Entity
     * @return RiskSymbolRecordDto单表
     */
    RiskSymbolRecordDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;

}
