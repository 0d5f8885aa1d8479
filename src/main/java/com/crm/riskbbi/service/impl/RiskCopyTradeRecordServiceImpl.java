/*
 * Records a copy of one source trade order, requests its close, and pages the records. add rejects
 * an order that already has a record and saves one pending-open row with its own serial.
 * updateClose moves one completed-open row to pending-close, using the close price taken from the
 * source order. searchPage counts first and then copies each page row into a dto.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.record.RiskCopyTradeRecordDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordCloseEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.record.RiskCopyTradeRecordSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeRecordTable;
import com.crm.rely.backend.core.pojo.view.RiskCopyTradeRecordView;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.constant.RiskBbiConfigConstant;
import com.crm.riskbbi.dao.mapper.RiskCopyTradeRecordMapper;
import com.crm.riskbbi.dao.repository.RiskCopyTradeRecordRepository;
import com.crm.riskbbi.service.RiskCopyTradeRecordService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskCopyTradeRecordServiceImpl implements RiskCopyTradeRecordService {

    @Autowired
    private RiskCopyTradeRecordRepository riskCopyTradeRecordRepository;
    @Autowired
    private RiskCopyTradeRecordMapper riskCopyTradeRecordMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCopyTradeRecordAddEntity entity) throws ServiceException {
        // The view joins the source order with any existing copy record. It is null when the order
        // is not found.
        RiskCopyTradeRecordView view = riskCopyTradeRecordMapper.getByCopyTradeAndOrder(entity);
        if (view == null) {
            throw new ServiceException("system_error");
        }
        // A non-null record id means this order has already been copied, so a second record is
        // refused.
        if (view.getRecordId() != null) {
            throw new ServiceException("risk_copy_record_exist");
        }
        RiskCopyTradeRecordTable riskCopyTradeTable = new RiskCopyTradeRecordTable();
        BeanUtils.copyProperties(view, riskCopyTradeTable);
        // The entity is copied after the view, so any property both carry takes the entity's
        // value.
        BeanUtils.copyProperties(entity, riskCopyTradeTable);
        String serial = getSerial();
        // Unlike the array records, the serial here has no login suffix, because the call saves a
        // single row.
        riskCopyTradeTable.setSerial(serial);
        // Fields that may have come from the view are cleared, so the new row starts pending-open
        // with no close data.
        riskCopyTradeTable.setNewOrder(null);
        riskCopyTradeTable.setOpenStatus(Constants.MANAGER_PENDING_STATUS);
        riskCopyTradeTable.setCloseStatus(null);
        riskCopyTradeTable.setCloseTime(null);
        riskCopyTradeRecordRepository.save(riskCopyTradeTable);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateClose(RiskCopyTradeRecordCloseEntity entity) throws ServiceException {
        RiskCopyTradeRecordTable table = riskCopyTradeRecordRepository.findFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        // A close may be requested only once, and only after the open has completed; otherwise the
        // call fails with not_permit.
        if (!Constants.MANAGER_COMPLETED_STATUS.equals(table.getOpenStatus()) || table.getCloseStatus() != null) {
            throw ServiceException.exception("not_permit");
        }
        // The close price comes from the source order on the record's source server, looked up at
        // the time of the request.
        RiskCopyTradeRecordView view = riskCopyTradeRecordMapper.getByOrder(table.getOrder(), table.getFromServer());
        if (view == null) {
            throw ServiceException.notFoundException();
        }
        // The close price and status are set after the entity is copied, so the entity cannot
        // overwrite them.
        BeanUtils.copyProperties(entity, table);
        table.setClosePrice(view.getClosePrice());
        table.setCloseStatus(Constants.MANAGER_PENDING_STATUS);
        riskCopyTradeRecordRepository.save(table);
    }

    @Override
    public ResultWithPagerDto<RiskCopyTradeRecordDto> searchPage(RiskCopyTradeRecordSearchPageEntity entity) throws ServiceException {
        Integer count = riskCopyTradeRecordMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        // The paging info is still returned when the count is zero or null.
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskCopyTradeRecordDto> dtos = getRiskCopyTradeRecordDtos(entity);
        // This is null when the page query finds no rows despite a positive count, and only the
        // paging info is then returned.
        if (dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    private List<RiskCopyTradeRecordDto> getRiskCopyTradeRecordDtos(RiskCopyTradeRecordSearchPageEntity entity) throws ServiceException {
        List<RiskCopyTradeRecordView> views = riskCopyTradeRecordMapper.pageList(entity);
        if (views == null || views.size() <= 0) {
            return null;
        }
        List<RiskCopyTradeRecordDto> dtos = new ArrayList<>(views.size());
        for (RiskCopyTradeRecordView view : views) {
            RiskCopyTradeRecordDto dto = transform(view);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskCopyTradeRecordDto transform(RiskCopyTradeRecordView view) {
        RiskCopyTradeRecordDto dto = new RiskCopyTradeRecordDto();
        // Properties are copied by matching name and type, so dto fields with no counterpart in
        // the view stay unset.
        BeanUtils.copyProperties(view, dto);
        return dto;
    }

    /*
        生成流水号
    */
    private String getSerial() {
        // The single-record prefix constant keeps these serials apart from those made by the
        // array-record service.
        String serial = GetRandom.getOrderNo(RiskBbiConfigConstant.COPY_HEAR);
        return serial;
    }
}
