package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.riskimport.trade.RiskImportTradeDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeAddEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeDeleteEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.riskimport.trade.RiskImportTradeUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskImportTradeTable;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskImportTradeService {

    /**
     * 创建单表上传记录
     *
     * @param addEntity riskImport添加dto
     * @throws ServiceException ex
     */
    void add(RiskImportTradeAddEntity addEntity) throws ServiceException;

    /**
     * 删除，只删除单表
     *
     * @param importDeleteEntity riskImport删除实体
     * @throws ServiceException ex
     */
    void delete(RiskImportTradeDeleteEntity importDeleteEntity) throws ServiceException;

    /**
     * 修改riskImport表单，只修改单表
     *
     * @param importUpdateEntity riskImport修改实体
     * @throws ServiceException ex
     */
    void update(RiskImportTradeUpdateEntity importUpdateEntity) throws ServiceException;

    /**
     * 根据id返回riskImportTable
     *
     * @param riskImportId riskImportId
     * @return RiskImportTradeTable
     * @throws ServiceException ex
     */
    RiskImportTradeTable getRiskImportTradeTable(Long riskImportId) throws ServiceException;

    /**
     * 分页搜索riskImport 列表
     *
     * @param riskImportSearchPageEntity riskNo分页列表Entity
     * @return ResultWithPagerDto<RiskImportTradeDto>分页结果
     */
    ResultWithPagerDto<RiskImportTradeDto> searchPage(RiskImportTradeSearchPageEntity riskImportSearchPageEntity) throws ServiceException;

    /**
     * 搜索单条riskImport 列表
     *
     * @param singleEntity riskNo分页列表Entity
     * @return RiskImportTradeDto单表
     */
    RiskImportTradeDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;

}
