/*
 * Records copies of a source trade order into every target account of a copy-trade array, and
 * later requests their close. add reads one view per target for the order and saves one
 * pending-open row per view, all in one transaction. updateClose checks every selected row before
 * any save, then marks the rows pending-close with the source order's close price. searchPage
 * counts and pages the source orders, then groups their copy records by order with one batch
 * mapper query. Writes go through the repository; reads go through the mapper.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.Constants;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.record.RiskCopyTradeArrayMtRecordDto;
import com.crm.rely.backend.core.dto.risk.copy.trade.array.record.RiskCopyTradeArrayRecordDto;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordAddEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordCloseEntity;
import com.crm.rely.backend.core.entity.risk.copy.trade.array.record.RiskCopyTradeArrayRecordSearchPageEntity;
import com.crm.rely.backend.core.pojo.table.RiskCopyTradeArrayRecordTable;
import com.crm.rely.backend.core.pojo.view.RiskCopyTradeArrayRecordNewOrderView;
import com.crm.rely.backend.core.pojo.view.RiskCopyTradeArrayRecordView;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.GetRandom;
import com.crm.riskbbi.constant.RiskBbiConfigConstant;
import com.crm.riskbbi.dao.mapper.RiskCopyTradeArrayRecordMapper;
import com.crm.riskbbi.dao.repository.RiskCopyTradeArrayRecordRepository;
import com.crm.riskbbi.service.RiskCopyTradeArrayRecordService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskCopyTradeArrayRecordServiceImpl implements RiskCopyTradeArrayRecordService {

    @Autowired
    private RiskCopyTradeArrayRecordRepository repository;
    @Autowired
    private RiskCopyTradeArrayRecordMapper mapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskCopyTradeArrayRecordAddEntity entity) throws ServiceException {
        // An order may be copied into a given array only once; if the pair already exists the call
        // fails before the mapper is queried.
        if (repository.existsByOrderAndCopyTradeArrayId(entity.getOrder(), entity.getCopyTradeArrayId())) {
            throw ServiceException.exception("not_permit");
        }
        // The mapper returns one view per target account. An empty result means there is nothing
        // to copy into and is reported as a system error.
        List<RiskCopyTradeArrayRecordView> views = mapper.getByCopyTradeAndOrder(entity);
        if (views == null || views.size() <= 0) {
            throw new ServiceException("system_error");
        }
        List<RiskCopyTradeArrayRecordTable> tables = new ArrayList<>(views.size());
        String serial = getSerial();
        for (RiskCopyTradeArrayRecordView view : views) {
            RiskCopyTradeArrayRecordTable table = new RiskCopyTradeArrayRecordTable();
            BeanUtils.copyProperties(view, table);
            // The entity is copied after the view, so any property both carry takes the entity's
            // value.
            BeanUtils.copyProperties(entity, table);
            // All rows from one call share the generated prefix and differ by target login. For
            // example, prefix "P" and login 1001 give "P_1001". A null login gives the suffix
            // "null".
            table.setSerial(String.format("%s_%s", serial, String.valueOf(view.getToLogin())));
            // Fields that may have come from the view are reset, so every new row starts
            // pending-open with no close data.
            table.setNewOrder(null);
            table.setOpenStatus(Constants.MANAGER_PENDING_STATUS);
            table.setCloseStatus(null);
            table.setCloseTime(null);
            tables.add(table);
        }
        // The whole batch is saved in one call. An exception anywhere above rolls back the
        // duplicate check and the build together.
        repository.save(tables);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateClose(RiskCopyTradeArrayRecordCloseEntity entity) throws ServiceException {
        List<RiskCopyTradeArrayRecordTable> tables = repository.findAllByIdIn(entity.getIds());
        if (tables == null || tables.size() <= 0) {
            throw ServiceException.notFoundException();
        }
        for (RiskCopyTradeArrayRecordTable table : tables) {
            // Only rows whose open has completed and whose close was never requested are allowed.
            // One failing row aborts the whole batch, and nothing is saved.
            if (!Constants.MANAGER_COMPLETED_STATUS.equals(table.getOpenStatus()) || table.getCloseStatus() != null) {
                throw ServiceException.exception("not_permit");
            }
            // The close price is looked up per row from the source order on that row's source
            // server.
            RiskCopyTradeArrayRecordView view = mapper.getByOrder(table.getOrder(), table.getFromServer());
            if (view == null) {
                throw ServiceException.notFoundException();
            }
            // Entity properties are copied before the close price and status are set, so those two
            // fields cannot be overwritten by the entity.
            BeanUtils.copyProperties(entity, table);
            table.setClosePrice(view.getClosePrice());
            table.setCloseStatus(Constants.MANAGER_PENDING_STATUS);
        }
        repository.save(tables);
    }

    @Override
    public ResultWithPagerDto<RiskCopyTradeArrayMtRecordDto> searchPage(RiskCopyTradeArrayRecordSearchPageEntity entity) throws ServiceException {
        // The paging info is built from the count even when the count is zero, so an empty answer
        // still carries paging data.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskCopyTradeArrayMtRecordDto> dtos = getRiskCopyTradeArrayRecordDtos(entity);
        // This is null when the page query finds no rows even though the count was positive, for
        // example a page past the end.
        if (dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    private List<RiskCopyTradeArrayMtRecordDto> getRiskCopyTradeArrayRecordDtos(RiskCopyTradeArrayRecordSearchPageEntity entity) throws ServiceException {
        List<RiskCopyTradeArrayRecordView> views = mapper.pageList(entity);
        if (views == null || views.size() <= 0) {
            return null;
        }

        // One query fetches the records for every order on the page, instead of one query per row.
        Map<Long, List<RiskCopyTradeArrayRecordDto>> mapRecord = getRecord(entity.getStatus(), entity.getCopyTradeArrayId(), views);
        List<RiskCopyTradeArrayMtRecordDto> dtos = new ArrayList<>(views.size());
        for (RiskCopyTradeArrayRecordView view : views) {
            List<RiskCopyTradeArrayRecordDto> recordDtos;
            // If the batch query returned null, every order is shown with null records rather than
            // an empty list.
            if (mapRecord == null) {
                recordDtos = null;
            } else {
                recordDtos = mapRecord.getOrDefault(view.getOrder(), null);
            }
            RiskCopyTradeArrayMtRecordDto dto = transform(view, recordDtos);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskCopyTradeArrayMtRecordDto transform(RiskCopyTradeArrayRecordView view, List<RiskCopyTradeArrayRecordDto> recordDtos) {
        RiskCopyTradeArrayMtRecordDto dto = new RiskCopyTradeArrayMtRecordDto();
        BeanUtils.copyProperties(view, dto);
        dto.setRecords(recordDtos);
        return dto;
    }

    private Map<Long, List<RiskCopyTradeArrayRecordDto>> getRecord(Integer status, Long copyTradeArrayId, List<RiskCopyTradeArrayRecordView> views) {
        // Orders are collected in page order. Duplicates are passed on as they are.
        List<Long> orders = new ArrayList<>(views.size());
        for (RiskCopyTradeArrayRecordView view : views) {
            orders.add(view.getOrder());
        }
        List<RiskCopyTradeArrayRecordNewOrderView> records = mapper.getAllByCopyTradeArrayIdAndOrderIn(status, copyTradeArrayId, orders);
        if (records == null) {
            return null;
        }
        // Records are grouped by order and appended in query order. For example, records a, b for
        // order 5 and c for order 7 give {5:[a,b], 7:[c]}.
        Map<Long, List<RiskCopyTradeArrayRecordDto>> mapRecord = new HashMap<>(views.size());
        for (RiskCopyTradeArrayRecordNewOrderView record : records) {
            List<RiskCopyTradeArrayRecordDto> dtos = mapRecord.getOrDefault(record.getOrder(), null);
            if (dtos == null) {
                dtos = new ArrayList<>();
            }
            RiskCopyTradeArrayRecordDto dto = new RiskCopyTradeArrayRecordDto();
            BeanUtils.copyProperties(record, dto);
            dtos.add(dto);
            mapRecord.put(record.getOrder(), dtos);
        }
        return mapRecord;
    }

    /*
        生成流水号
    */
    private String getSerial() {
        // The serial prefix comes from the array-copy constant, which keeps these serials apart
        // from those made by the single-record service.
        String serial = GetRandom.getOrderNo(RiskBbiConfigConstant.COPY_ARRAY_HEAR);
        return serial;
    }
}
