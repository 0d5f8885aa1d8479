package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.riskimport.trade.record.RiskImportTradeRecordDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordAddSingleEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.record.RiskImportTradeRecordUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeTable;
import com.crm.rely.backend.exception.ServiceException;

import java.util.List;

public interface RiskImportTradeRecordService {

    /**
     * 创建trade detail
     *
     * @param list 列表
     * @throws ServiceException ex
     */
    void add(List<RiskImportTradeRecordAddEntity> list, Long importTradeId) throws ServiceException;

    /**
     * 单条添加
     *
     * @param addEntity table add entity
     * @throws ServiceException ex
     */
    void add(RiskImportTradeRecordAddSingleEntity addEntity) throws ServiceException;

    /**
     * 创建trade detail
     *
     * @param list 列表
     * @throws ServiceException ex
     */
    void add(List<RiskImportTradeRecordAddEntity> list, RiskImportTradeTable table) throws ServiceException;

    /**
     * 删除，所有表删除
     *
     * @param deleteEntity 删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskImportTradeDeleteEntity deleteEntity) throws ServiceException;

    /**
     * 删除，单个表
     *
     * @param recordDeleteEntity 记录删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskImportTradeRecordDeleteEntity recordDeleteEntity) throws ServiceException;

    /**
     * 根据id更新单个record
     *
     * @param recordUpdateEntity 记录更新Entity
     */
    void update(RiskImportTradeRecordUpdateEntity recordUpdateEntity) throws ServiceException;

    /**
     * 分页搜索riskImport 详情列表
     *
     * @param riskImportSearchPageEntity riskNo分页列表Entity
     * @return ResultWithPagerDto<RiskImportTradeRecordDto>分页结果
     */
    ResultWithPagerDto<RiskImportTradeRecordDto> searchPage(RiskImportTradeRecordSearchPageEntity riskImportSearchPageEntity) throws ServiceException;

    /**
     * 搜索单条riskImport 详情列表
     *
     * @param singleEntity riskNo分页列表Entity
     * @return RiskImportTradeRecordDto单表
     */
    RiskImportTradeRecordDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;

}
