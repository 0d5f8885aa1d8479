/*
 * Keeps weekly schedules and turns them into GTC pending entries one day ahead. Each schedule row
 * holds a weekday, a time of day and a JSON list of symbol rules, and add stores it with no
 * last-run time. A timer that runs every minute picks schedules whose weekday equals tomorrow's
 * and that either never ran or last ran on or before the date seven days back. For each one it
 * asks the pending service to add entries starting tomorrow at the schedule's time, then stamps
 * the row's last time with now. Delete, single lookup and paged search work on the schedule rows,
 * and the reads parse the JSON rules back into rule DTOs.
 */
package com.crm.riskbbi.service.impl;

import com.alibaba.fastjson.JSON;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.rule.RiskSymbolGtcPendingRuleDto;
import com.crm.rely.backend.core.dto.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.RiskSymbolGtcPendingAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.rule.RiskSymbolGtcPendingRuleSaveEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.symbol.gtc.pending.scheduled.RiskSymbolGtcPendingScheduledSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskSymbolGtcPendingScheduledTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.DateUtil;
import com.crm.riskbbi.dao.mapper.RiskSymbolGtcPendingScheduledMapper;
import com.crm.riskbbi.dao.repository.RiskSymbolGtcPendingScheduledRepository;
import com.crm.riskbbi.service.RiskSymbolGtcPendingScheduledService;
import com.crm.riskbbi.service.RiskSymbolGtcPendingService;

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
public class RiskSymbolGtcPendingScheduledServiceImpl implements RiskSymbolGtcPendingScheduledService {
    @Autowired
    private RiskSymbolGtcPendingScheduledRepository repository;
    @Autowired
    private RiskSymbolGtcPendingScheduledMapper mapper;
    @Autowired
    private RiskSymbolGtcPendingService riskSymbolGtcPendingService;

    /**
     * Number of days ahead for which entries are created; both the weekday filter and the start
     * date use it, so they always refer to the same day.
     */
    private final static int ADVANCE_DAY = 1;

    /**
     * With fixedDelay the next run starts 60 seconds after the previous one ends, so runs never
     * overlap. The method is not transactional, so each pending add commits on its own through the
     * injected service.
     */
    @Scheduled(fixedDelay = 60000)
    public void scheduleAddRiskSymbolGtcPending() throws Exception {
        Date today = new Date();
        Calendar calender = Calendar.getInstance();
        calender.setTime(today);
        // Weekday as 1 (Monday) .. 7 (Sunday), shifted ahead by ADVANCE_DAY
        int weekday = calender.get(Calendar.DAY_OF_WEEK) - 1;
        // Maps Sunday, which is 0 after subtracting one, to 7 so the scale runs from Monday=1 to
        // Sunday=7.
        if(weekday == 0) weekday = 7;
        weekday += ADVANCE_DAY;
        // Example: on Saturday DAY_OF_WEEK is 7, giving 6, then 7 after the advance, and 7 % 7 is
        // 0, which the next line maps back to 7 (Sunday). On Sunday it gives 7, then 8, and 8 % 7
        // is 1 (Monday).
        weekday %= 7;
        if(weekday == 0) weekday = 7;
        // Cutoff for week-old runs: the moment seven days before now, passed through DateUtil and
        // turned into a java.sql.Date for the query.
        Date todayReduce7 = DateUtil.operationDay(today, -7);
        java.sql.Date lastDate = new java.sql.Date(DateUtil.parseDate(todayReduce7).getTime());

        // Schedules never run yet, plus those last run a week or more ago
        List<RiskSymbolGtcPendingScheduledTable> neverRunTables = repository.findAllByWeekdayAndLastTimeIsNull(weekday);
        // The two queries select disjoint rows, since a null last time never meets a less-or-equal
        // comparison, so no schedule is added twice in one pass.
        List<RiskSymbolGtcPendingScheduledTable> weekAgoRunTables = repository.findAllByWeekdayAndLastTimeLessThanEqual(weekday, lastDate);
        List<RiskSymbolGtcPendingScheduledTable> scheduledTables = new ArrayList<>();
        if(neverRunTables != null && neverRunTables.size() > 0) {
            scheduledTables.addAll(neverRunTables);
        }
        if(weekAgoRunTables != null && weekAgoRunTables.size() > 0) {
            scheduledTables.addAll(weekAgoRunTables);
        }
        if (scheduledTables.size() > 0) {
            for (RiskSymbolGtcPendingScheduledTable table : scheduledTables) {
                RiskSymbolGtcPendingAddEntity entity = new RiskSymbolGtcPendingAddEntity();
                // Uses the same ADVANCE_DAY as the weekday filter, so the start date falls on the
                // weekday that was matched.
                Date startTime = DateUtil.operationDay(today, ADVANCE_DAY);
                calender.setTime(startTime);
                // Joins tomorrow's year, month and day with the schedule's hour, minute and second
                // in the local time zone. getYear returns years since 1900, which is what this
                // deprecated constructor expects. Example: a Saturday run for a schedule time of
                // 09:30:00 yields Sunday at 09:30:00.
                startTime = new Date(startTime.getYear(), calender.get(Calendar.MONTH), startTime.getDate(), table.getTime().getHours(), table.getTime().getMinutes(), table.getTime().getSeconds());
                entity.setStartTime(startTime);
                // The stored JSON rules are read back as save entities, the type the pending
                // service's add takes.
                entity.setSymbols(JSON.parseArray(table.getRules(), RiskSymbolGtcPendingRuleSaveEntity.class));
                riskSymbolGtcPendingService.add(entity);
                // Stamping now makes later passes skip the row until its last time is at or before
                // the seven-day cutoff again. If add throws, the loop stops before this point,
                // this row stays unstamped, and the remaining schedules wait for a later pass.
                table.setLastTime(today);
                repository.save(table);
            }
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(RiskSymbolGtcPendingScheduledAddEntity entity) throws ServiceException {
        RiskSymbolGtcPendingScheduledTable table = new RiskSymbolGtcPendingScheduledTable();
        BeanUtils.copyProperties(entity, table);
        // The rules list is stored as a JSON string and set explicitly after the bean copy.
        table.setRules(JSON.toJSONString(entity.getRules()));
        // A null last time puts the new schedule in the never-run query, so it fires on the first
        // pass where tomorrow matches its weekday.
        table.setLastTime(null);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(RiskSymbolGtcPendingScheduledDeleteEntity entity) throws ServiceException {
        List<RiskSymbolGtcPendingScheduledTable> tables = repository.findAllByIdIn(entity.getIds());
        // Ids with no row are ignored, and when nothing matches, nothing is deleted.
        if(tables != null && tables.size() > 0) {
            repository.delete(tables);
        }
    }

    @Override
    public ResultWithPagerDto<RiskSymbolGtcPendingScheduledDto> searchPageList(RiskSymbolGtcPendingScheduledSearchEntity entity) throws ServiceException {
        // Counting first lets an empty result return only pager data without running the page
        // query.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if(count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskSymbolGtcPendingScheduledDto> dtos = getRiskSymbolGtcPendingScheduledDto(entity);
        // The page query may still return no rows while the count is positive; then only the pager
        // is returned.
        if(dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    @Override
    public RiskSymbolGtcPendingScheduledDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskSymbolGtcPendingScheduledTable table = repository.getFirstById(entity.getId());
        if(table == null) {
            // A missing id raises the not-found error instead of returning null.
            throw ServiceException.notFoundException();
        }
        RiskSymbolGtcPendingScheduledDto dto = transform(table);
        return dto;
    }

    private List<RiskSymbolGtcPendingScheduledDto> getRiskSymbolGtcPendingScheduledDto(RiskSymbolGtcPendingScheduledSearchEntity entity) throws ServiceException{
        List<RiskSymbolGtcPendingScheduledTable> tables = mapper.pageList(entity);
        if(tables == null || tables.size() <= 0) {
            // Returns null rather than an empty list, and searchPageList treats that null as no
            // data.
            return null;
        }
        List<RiskSymbolGtcPendingScheduledDto> dtos = new ArrayList<>(tables.size());
        for(RiskSymbolGtcPendingScheduledTable table : tables) {
            RiskSymbolGtcPendingScheduledDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskSymbolGtcPendingScheduledDto transform(RiskSymbolGtcPendingScheduledTable table) {
        RiskSymbolGtcPendingScheduledDto dto = new RiskSymbolGtcPendingScheduledDto();
        BeanUtils.copyProperties(table, dto);
        // The bean copy cannot turn the stored JSON string into a list, so the rules are parsed
        // here into rule DTOs.
        dto.setRules(JSON.parseArray(table.getRules(), RiskSymbolGtcPendingRuleDto.class));
        return dto;
    }
}
