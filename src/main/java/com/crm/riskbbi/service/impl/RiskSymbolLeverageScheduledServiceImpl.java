/*
 * Stores weekly leverage schedules and, once a minute, turns the schedules that start tomorrow
 * into concrete symbol-leverage records. A schedule row holds start and end weekdays, start and
 * end clock times, a platform and its per-symbol rules stored as a JSON string. The timer picks
 * the rows whose start weekday is tomorrow and that either have no lastTime or match the date
 * seven days back. It builds one leverage request per row through the leverage service and stamps
 * lastTime so the row is not picked again on later runs. Add and update reset lastTime to null so
 * that a new or edited schedule is picked up on its next matching day.
 */
package com.crm.riskbbi.service.impl;

import com.alibaba.fastjson.JSON;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.rule.RiskSymbolLeverageRuleDto;
import com.crm.rely.backend.core.dto.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.RiskSymbolLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.rule.RiskSymbolLeverageRuleSaveEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledSearchEntity;
import com.crm.rely.backend.core.entity.risk.symbol.leverage.scheduled.RiskSymbolLeverageScheduledUpdateEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolLeverageScheduledTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.DateUtil;
import com.crm.riskbbi.dao.mapper.RiskSymbolLeverageScheduledMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolLeverageScheduledRepository;
import com.crm.riskbbi.service.RiskSymbolLeverageScheduledService;
import com.crm.riskbbi.service.RiskSymbolLeverageService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskSymbolLeverageScheduledServiceImpl implements RiskSymbolLeverageScheduledService {
    @Autowired
    private RiskSymbolLeverageScheduledRepository repository;
    @Autowired
    private RiskSymbolLeverageScheduledMapper mapper;
    @Autowired
    private RiskSymbolLeverageService riskSymbolLeverageService;
    /**
     * Number of days ahead of today at which the generated leverage window starts; both the
     * weekday lookup and the start date use it.
     */
    private static final int ADVANCE_DAY = 1;

    /**
     * Runs again one minute after each run finishes, so without the lastTime stamp a due schedule
     * would be generated on every run of that day.
     */
    @Scheduled(fixedDelay = 60*1000)
    public void scheduleAddRiskSymbolLeverage() throws Exception {
        Date today = new Date();
        Calendar calender = Calendar.getInstance();
        calender.setTime(today);
        // Calendar numbers Sunday 1 through Saturday 7; subtracting one and mapping 0 to 7 gives
        // Monday 1 through Sunday 7.
        int weekday = calender.get(Calendar.DAY_OF_WEEK)-1;
        if(weekday==0){ weekday=7; }

        //提前一天：取次日的星期（1-7）
        weekday+=ADVANCE_DAY;
        // Wraps across the week: on a Saturday 6 + 1 = 7 and 7 % 7 = 0, which is reset to 7 for
        // Sunday; on a Sunday 7 + 1 = 8 and 8 % 7 = 1 for Monday.
        weekday %=7;
        if(weekday==0){ weekday=7; }

        //查询上次执行时间在7天前的数据
        Date todayReduce7 = DateUtil.operationDay(today, -7);
        // The date seven days back is passed to the lastTime query as a java.sql.Date.
        java.sql.Date lastDate = new java.sql.Date(DateUtil.parseDate(todayReduce7).getTime());

        // Rows with a null lastTime and rows stamped on or before that date are merged into one list; either
        // query may return null or an empty list.
        List<RiskSymbolLeverageScheduledTable> neverRunTables = repository.findAllByStartWeekdayAndLastTimeIsNull(weekday);
        List<RiskSymbolLeverageScheduledTable> weekAgoRunTables = repository.findAllByStartWeekdayAndLastTimeLessThanEqual(weekday, lastDate);

        List<RiskSymbolLeverageScheduledTable> scheduledTables = new ArrayList<>();
        if(neverRunTables!=null&&neverRunTables.size()>0){
            scheduledTables.addAll(neverRunTables);
        }
        if(weekAgoRunTables!=null&&weekAgoRunTables.size()>0){
            scheduledTables.addAll(weekAgoRunTables);
        }

        if(scheduledTables.size()>0){
            for (RiskSymbolLeverageScheduledTable table:scheduledTables) {
                RiskSymbolLeverageAddEntity entity=new RiskSymbolLeverageAddEntity();
                // Length of the window in days, wrapping across the week: start Friday 5 and end
                // Tuesday 2 gives 2 - 5 = -3, plus 7 = 4 days.
                Integer num=table.getEndWeekday()-table.getStartWeekday();
                if(num<0){
                    num+=7;
                }
                Date startTime= DateUtil.operationDay(today, ADVANCE_DAY);
                calender.setTime(startTime);
                // Keeps the year, month and day of tomorrow but takes the clock fields from the
                // schedule's start time; the month is read from the Calendar set to that day.
                startTime=new Date(startTime.getYear(),calender.get(Calendar.MONTH),startTime.getDate(), table.getStartTime().getHours(), table.getStartTime().getMinutes(), table.getStartTime().getSeconds());

                // The end day is num days after the start, and the schedule's end clock time is
                // applied to it, so with num 0 the window ends on the start day.
                Date endTime= DateUtil.operationDay(startTime, num);
                calender.setTime(endTime);
                endTime=new Date(endTime.getYear(),calender.get(Calendar.MONTH),endTime.getDate(), table.getEndTime().getHours(), table.getEndTime().getMinutes(), table.getEndTime().getSeconds());

                entity.setStartTime(startTime);
                entity.setEndTime(endTime);
                entity.setPlatform(table.getPlatform());
                // The stored rules JSON is read back as rule save entities, and the leverage
                // service writes one record for each of them.
                entity.setSymbols(JSON.parseArray(table.getRules(), RiskSymbolLeverageRuleSaveEntity.class));
                // An exception thrown here leaves the loop; the schedules before it are already
                // stamped and saved, so they are not generated again.
                riskSymbolLeverageService.add(entity);

                table.setLastTime(today);
                repository.save(table);
            }
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskSymbolLeverageScheduledAddEntity entity) throws ServiceException {
        RiskSymbolLeverageScheduledTable table=new RiskSymbolLeverageScheduledTable();
        BeanUtils.copyProperties(entity,table);
        // Rules are kept as a single JSON string that transform and the timer both parse back.
        table.setRules(JSON.toJSONString(entity.getRules()));
        // A null lastTime makes the timer treat the schedule as never run, so it is picked up on
        // the day before its start weekday.
        table.setLastTime(null);
        repository.save(table);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskSymbolLeverageScheduledDeleteEntity entity) throws ServiceException {
        List<RiskSymbolLeverageScheduledTable> tables = repository.findAllByIdIn(entity.getIds());
        if(tables!=null&&tables.size()>0){
            repository.delete(tables);
        }
    }

    @Override
    public ResultWithPagerDto<RiskSymbolLeverageScheduledDto> searchPageList(RiskSymbolLeverageScheduledSearchEntity entity) throws ServiceException {
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        // A positive count with an empty page, past the last one, gives an empty page.
        if (count != null && count > 0) {
            List<RiskSymbolLeverageScheduledDto> dtos = getRiskSymbolLeverageScheduledDto(entity);
            if (dtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, dtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }
    }

    @Override
    public RiskSymbolLeverageScheduledDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolLeverageScheduledTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.exception("info_not_found");
        }
        RiskSymbolLeverageScheduledDto dto = this.transform(table);
        return dto;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskSymbolLeverageScheduledUpdateEntity entity) throws ServiceException {
        RiskSymbolLeverageScheduledTable table = repository.findFirstById(entity.getId());
        if(table == null){
            throw ServiceException.exception("info_not_found");
        }
        // Overwrites all matching properties, nulls included, then clears lastTime so the edited
        // schedule is generated again on its next run day.
        BeanUtils.copyProperties(entity,table);
        table.setRules(JSON.toJSONString(entity.getRules()));
        table.setLastTime(null);
        repository.save(table);
    }

    /**
     * Returns null when the page query finds no rows.
     */
    private List<RiskSymbolLeverageScheduledDto> getRiskSymbolLeverageScheduledDto(RiskSymbolLeverageScheduledSearchEntity entity) throws ServiceException {
        List<RiskSymbolLeverageScheduledTable> tables = mapper.pageList(entity);
        if (tables != null && tables.size() > 0) {
            List<RiskSymbolLeverageScheduledDto> dtos = new ArrayList<>(tables.size());
            for (RiskSymbolLeverageScheduledTable table : tables) {
                RiskSymbolLeverageScheduledDto dto = transform(table);
                dtos.add(dto);
            }
            return dtos;
        }
        return null;
    }

    private RiskSymbolLeverageScheduledDto transform(RiskSymbolLeverageScheduledTable table) {
        RiskSymbolLeverageScheduledDto dto = new RiskSymbolLeverageScheduledDto();
        BeanUtils.copyProperties(table, dto);
        // Parses the same JSON the timer reads, here as rule DTOs for display.
        dto.setRules(JSON.parseArray(table.getRules(), RiskSymbolLeverageRuleDto.class));
        return dto;
    }
}
