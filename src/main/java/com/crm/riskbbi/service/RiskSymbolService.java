package com.crm.riskbbi.service;

import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.RiskSymbolDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.symbol.RiskSymbolUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolTable;
import com.crm.rely.backend.exception.ServiceException;

public interface RiskSymbolService {

    /**
     * 创建单表上传记录
     *
     * @param addEntity riskSymbol添加dto
     * @throws ServiceException ex
     */
    void add(RiskSymbolAddEntity addEntity) throws ServiceException;

    /**
     * 删除，只删除单表
     *
     * @param symbolDeleteEntity riskSymbol删除Entity
     * @throws ServiceException ex
     */
    void delete(RiskSymbolDeleteEntity symbolDeleteEntity) throws ServiceException;

    /**
     * 修改riskSymbol表单，只修改单表
     *
     * @param symbolUpdateEntity riskSymbol修改Entity
     * @throws ServiceException ex
     */
    void update(RiskSymbolUpdateEntity symbolUpdateEntity) throws ServiceException;

    /**
     * 根据id返回riskSymbolTable
     *
     * @param riskSymbolId riskSymbolId
     * @return RiskSymbolTable
     * @throws ServiceException ex
     */
    RiskSymbolTable getRiskSymbolTable(Long riskSymbolId) throws ServiceException;

    /**
     * 分页搜索riskSymbol 列表
     *
     * @param riskSymbolSearchPageEntity riskNo分页列表Entity
     * @return ResultWithPagerDto<RiskSymbolDto>分页结果
     */
    ResultWithPagerDto<RiskSymbolDto> searchPage(RiskSymbolSearchPageEntity riskSymbolSearchPageEntity) throws ServiceException;

    /**
     * 搜索单条riskSymbol 列表
     *
     * @param singleEntity riskNo分页列表Entity
     * @return RiskSymbolDto单表
     */
    RiskSymbolDto searchSingle(SingleLongEntity singleEntity) throws ServiceException;
}
