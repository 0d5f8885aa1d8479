/*
 * Stores weekly group-leverage schedules and, from a timer that fires about every minute, turns
 * each schedule that starts tomorrow into a concrete group-leverage entry for the coming window. A
 * schedule keeps its group codes as a comma-joined string and its rules as JSON text; add writes
 * both forms, and the timer and transform read them back the same way. The timer takes tomorrow's
 * weekday and loads the schedules starting on it that never ran or last ran seven or more days
 * ago. It builds start and end instants from tomorrow's date plus each schedule's times of day and
 * passes them to RiskGroupLeverageService.add. It then stamps lastTime, so the schedule is skipped
 * until the next week. Paged search counts first and queries the page only when the count is
 * positive.
 */
package com.crm.riskbbi.service.impl;

import com.alibaba.fastjson.JSON;
import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.rule.RiskGroupLeverageRuleDto;
import com.crm.rely.backend.core.dto.risk.group.leverage.scheduled.RiskGroupLeverageScheduledDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.RiskGroupLeverageAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.rule.RiskGroupLeverageRuleSaveEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledAddEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledDeleteEntity;
import com.crm.rely.backend.core.entity.risk.group.leverage.scheduled.RiskGroupLeverageScheduledSearchEntity;
import com.crm.rely.backend.core.pojo.table.RiskGroupLeverageScheduledTable;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.DateUtil;
import com.crm.riskbbi.dao.mapper.RiskGroupLeverageScheduledMapper;
import com.crm.riskbbi.dao.repository.RiskGroupLeverageScheduledRepository;
import com.crm.riskbbi.service.RiskGroupLeverageScheduledService;
import com.crm.riskbbi.service.RiskGroupLeverageService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 分组杠杆定时规则: 每周开始星期的前一天生成该周期的分组杠杆
 */
@Service
public class RiskGroupLeverageScheduledServiceImpl implements RiskGroupLeverageScheduledService {
    @Autowired
    private RiskGroupLeverageScheduledRepository repository;
    @Autowired
    private RiskGroupLeverageScheduledMapper mapper;
    @Autowired
    private RiskGroupLeverageService riskGroupLeverageService;

    /**
     * Days between today and the generation target; it sets both the start weekday that is looked
     * up and the date the generated window begins on.
     */
    private final static int ADVANCE_DAY = 1;

    /**
     * fixedDelay starts each pass 60 s after the previous one ends, so the check repeats about
     * every minute all day; lastTime is what keeps those repeated passes from generating the same
     * week twice.
     */
    @Scheduled(fixedDelay = 60000)
    public void scheduleAddRiskGroupLeverage() throws Exception {
        addRiskGroupLeverage(new Date());
    }

    /**
     * 生成开始星期为 today 次日的定时规则的分组杠杆, 并记下生成日期, 一周只生成一次
     */
    public void addRiskGroupLeverage(Date today) throws Exception {
        Calendar calender = Calendar.getInstance();
        calender.setTime(today);
        // Weekday as 1 (Monday) .. 7 (Sunday), shifted ahead by ADVANCE_DAY
        int weekday = calender.get(Calendar.DAY_OF_WEEK) - 1;
        // Calendar counts Sunday as 1, so after the subtraction Sunday is 0 and is turned into 7
        // here, giving Monday 1 to Sunday 7.
        if (weekday == 0) weekday = 7;
        weekday += ADVANCE_DAY;
        // The modulo wraps past Sunday. On a Saturday, 6 + 1 = 7 and 7 % 7 = 0, which the next
        // line turns back into 7. On a Sunday, 7 + 1 = 8 gives 1, Monday.
        weekday %= 7;
        if (weekday == 0) weekday = 7;
        // Schedules whose lastTime is on or before this cutoff, seven days back, are due again; a
        // schedule stamped today stays after the cutoff until a week has passed.
        Date todayReduce7 = DateUtil.operationDay(today, -7);
        java.sql.Date lastDate = new java.sql.Date(DateUtil.parseDate(todayReduce7).getTime());

        // Schedules never run yet, plus those last run a week or more ago
        List<RiskGroupLeverageScheduledTable> neverRunTables = repository.findAllByStartWeekdayAndLastTimeIsNull(weekday);
        List<RiskGroupLeverageScheduledTable> weekAgoRunTables = repository.findAllByStartWeekdayAndLastTimeLessThanEqual(weekday, lastDate);
        List<RiskGroupLeverageScheduledTable> scheduledTables = new ArrayList<>();
        // The two lists are disjoint, one requiring a null lastTime and the other a set one, so no
        // schedule is generated twice in one pass.
        if (neverRunTables != null && neverRunTables.size() > 0) {
            scheduledTables.addAll(neverRunTables);
        }
        if (weekAgoRunTables != null && weekAgoRunTables.size() > 0) {
            scheduledTables.addAll(weekAgoRunTables);
        }
        if (scheduledTables.size() > 0) {
            for (RiskGroupLeverageScheduledTable table : scheduledTables) {
                RiskGroupLeverageAddEntity entity = new RiskGroupLeverageAddEntity();
                // Window length in days, across the week's end
                int num = table.getEndWeekday() - table.getStartWeekday();
                if (num < 0) {
                    num += 7;
                }
                Date startTime = DateUtil.operationDay(today, ADVANCE_DAY);
                calender.setTime(startTime);
                // Keeps tomorrow's date and swaps in the schedule's start time of day. The
                // deprecated constructor takes years since 1900 and a zero-based month, which
                // getYear and Calendar.MONTH already return.
                startTime = new Date(startTime.getYear(), calender.get(Calendar.MONTH), startTime.getDate(), table.getStartTime().getHours(), table.getStartTime().getMinutes(), table.getStartTime().getSeconds());
                // The end date lies num days after the start and then takes the schedule's end
                // time of day, so a Friday start with num 3 ends on Monday at getEndTime's hour,
                // minute and second.
                Date endTime = DateUtil.operationDay(startTime, num);
                calender.setTime(endTime);
                endTime = new Date(endTime.getYear(), calender.get(Calendar.MONTH), endTime.getDate(), table.getEndTime().getHours(), table.getEndTime().getMinutes(), table.getEndTime().getSeconds());

                entity.setStartTime(startTime);
                entity.setEndTime(endTime);
                entity.setPlatform(table.getPlatform());
                // Wrapped in an ArrayList because Arrays.asList returns a fixed-size list.
                entity.setGroupCodes(new ArrayList<>(Arrays.asList(table.getGroupCodes().split(","))));
                entity.setRules(JSON.parseArray(table.getRules(), RiskGroupLeverageRuleSaveEntity.class));
                // lastTime is stamped only after add returns. If add throws, the exception leaves
                // the loop, this schedule keeps its old lastTime and stays due, and the later
                // schedules wait for the next pass.
                riskGroupLeverageService.add(entity);
                table.setLastTime(today);
                repository.save(table);
            }
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void add(RiskGroupLeverageScheduledAddEntity entity) throws ServiceException {
        RiskGroupLeverageScheduledTable table = new RiskGroupLeverageScheduledTable();
        // groupCodes and rules are set explicitly below because the table keeps them as a
        // comma-joined string and as JSON text.
        BeanUtils.copyProperties(entity, table);
        List<String> groupCodes = new ArrayList<>(entity.getGroupCodes().size());
        for (String groupCode : entity.getGroupCodes()) {
            // Trimming stores " A" and "B " as A,B, so split(",") in transform and in the timer
            // yields bare codes.
            groupCodes.add(groupCode.trim());
        }
        table.setGroupCodes(String.join(",", groupCodes));
        table.setRules(JSON.toJSONString(entity.getRules()));
        // A null lastTime places the new schedule in findAllByStartWeekdayAndLastTimeIsNull, so
        // the first pass on the day before its start weekday generates it.
        table.setLastTime(null);
        repository.save(table);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(RiskGroupLeverageScheduledDeleteEntity entity) throws ServiceException {
        // Ids with no row are ignored; when nothing matches, no delete is issued.
        List<RiskGroupLeverageScheduledTable> tables = repository.findAllByIdIn(entity.getIds());
        if (tables != null && tables.size() > 0) {
            repository.delete(tables);
        }
    }

    @Override
    public ResultWithPagerDto<RiskGroupLeverageScheduledDto> searchPageList(RiskGroupLeverageScheduledSearchEntity entity) throws ServiceException {
        // The count runs first; a null or zero count returns the pager alone and skips the page
        // query.
        Integer count = mapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);
        if (count == null || count <= 0) {
            return ResultWithPagerDto.success(pageDto);
        }
        List<RiskGroupLeverageScheduledDto> dtos = getRiskGroupLeverageScheduledDto(entity);
        // Null when the page query finds no rows, for example a page number past the last page.
        if (dtos == null) {
            return ResultWithPagerDto.success(pageDto);
        }
        return ResultWithPagerDto.success(pageDto, dtos);
    }

    @Override
    public RiskGroupLeverageScheduledDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskGroupLeverageScheduledTable table = repository.getFirstById(entity.getId());
        if (table == null) {
            throw ServiceException.notFoundException();
        }
        RiskGroupLeverageScheduledDto dto = transform(table);
        return dto;
    }

    private List<RiskGroupLeverageScheduledDto> getRiskGroupLeverageScheduledDto(RiskGroupLeverageScheduledSearchEntity entity) throws ServiceException {
        List<RiskGroupLeverageScheduledTable> tables = mapper.pageList(entity);
        if (tables == null || tables.size() <= 0) {
            return null;
        }
        List<RiskGroupLeverageScheduledDto> dtos = new ArrayList<>(tables.size());
        for (RiskGroupLeverageScheduledTable table : tables) {
            RiskGroupLeverageScheduledDto dto = transform(table);
            dtos.add(dto);
        }
        return dtos;
    }

    private RiskGroupLeverageScheduledDto transform(RiskGroupLeverageScheduledTable table) {
        RiskGroupLeverageScheduledDto dto = new RiskGroupLeverageScheduledDto();
        BeanUtils.copyProperties(table, dto);
        // Reverses the comma join done in add; the list is fixed-size, and an empty stored string
        // gives a one-element list holding an empty code.
        dto.setGroupCodes(Arrays.asList(table.getGroupCodes().split(",")));
        dto.setRules(JSON.parseArray(table.getRules(), RiskGroupLeverageRuleDto.class));
        return dto;
    }
}
