/*
 * Manages BBI rule rows: it creates, updates, deletes and pages them, and runs two scheduled
 * statistics jobs. On add and update, list fields are flattened into delimited strings on the
 * table row. The private save method then persists the row and hands its id to the platform,
 * login, exclude-login and profit services. On reads, transform splits those strings back into
 * lists. scheduleBbiStatistics moves the MT4/MT5 balance statistics windows forward, and
 * scheduleBbiRuleStatistics evaluates every valid rule, advances its monitor start times and
 * passes matches to the record service. All writes run in transactions that roll back on any
 * Exception.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.dto.base.PageDto;
import com.crm.rely.backend.core.dto.base.ResultWithPagerDto;
import com.crm.rely.backend.core.dto.risk.bbi.RiskBbiDto;
import com.crm.rely.backend.core.entity.base.SingleLongEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiDeleteEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiRuleStatisticsEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiSearchPageEntity;
import com.crm.rely.backend.core.entity.risk.bbi.RiskBbiUpdateEntity;
import com.crm.rely.backend.core.entity.risk.bbi.exclude.login.RiskBbiExcludeLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.login.RiskBbiLoginAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.platform.RiskBbiPlatformAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.profit.RiskBbiProfitAddEntity;
import com.crm.rely.backend.core.entity.risk.bbi.record.RiskBbiRecordAddEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiConfigTable;
import com.crm.rely.backend.core.pojo.table.RiskBbiProfitTable;
import com.crm.rely.backend.core.pojo.table.RiskBbiTable;
import com.crm.rely.backend.core.pojo.view.RiskBbiView;
import com.crm.rely.backend.core.pojo.view.RiskStatisticsTimeView;
import com.crm.rely.backend.core.pojo.view.RiskUpdateBalanceStatisticsInfoView;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.util.DateUtil;
import com.crm.riskbbi.constant.RiskBbiConfigConstant;
import com.crm.riskbbi.dao.mapper.RiskBbiMapper;
import com.crm.riskbbi.dao.repository.RiskBbiRepository;
import com.crm.riskbbi.service.RiskBbiExcludeLoginService;
import com.crm.riskbbi.service.RiskBbiLoginService;
import com.crm.riskbbi.service.RiskBbiPlatformService;
import com.crm.riskbbi.service.RiskBbiProfitService;
import com.crm.riskbbi.service.RiskBbiRecordService;
import com.crm.riskbbi.service.RiskBbiService;
import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskBbiServiceImpl implements RiskBbiService {
    @Autowired
    private RiskBbiRepository riskBbiRepository;
    /**
     * Runs the custom count, paging, statistics and batch update queries that the repository does
     * not cover.
     */
    @Autowired
    private RiskBbiMapper riskBbiMapper;
    @Autowired
    private RiskBbiRecordService riskBbiRecordService;
    @Autowired
    private RiskBbiExcludeLoginService riskBbiExcludeLoginService;
    @Autowired
    private RiskBbiLoginService riskBbiLoginService;
    @Autowired
    private RiskBbiPlatformService riskBbiPlatformService;
    @Autowired
    private RiskBbiProfitService riskBbiProfitService;

    /**
     * Builds a new table row from the request, then goes through the shared save path, so new and
     * updated rules are stored the same way.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(RiskBbiAddEntity entity) throws ServiceException {

        RiskBbiTable riskBbiTable = new RiskBbiTable();
        // BeanUtils copies only properties whose types are assignable, so the list-typed request
        // fields are not copied onto the string columns and are set by hand below.
        BeanUtils.copyProperties(entity, riskBbiTable);

        // Rule codes are stored comma-joined, e.g. ["3","12"] becomes "3,12"; transform and
        // createRiskBbiRuleStatisticsEntity split on the same comma.
        riskBbiTable.setBbiRules(String.join(",", entity.getBbiRules()));

        save(riskBbiTable, entity.getPlatforms(), entity.getGroupCodes(), entity.getCountrys(), entity.getSymbols(), entity.getRatio(), entity.getFrequency(),entity.getExcludeLogins(),entity.getLogins());

    }

    /**
     * Deletes the rule rows and then their child rows; when none of the ids match a row, it
     * returns early and the child services are not called.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(RiskBbiDeleteEntity entity) throws ServiceException {

        List<RiskBbiTable> riskBbiTables = riskBbiRepository.findAllByIdIn(entity.getIds());
        if (riskBbiTables == null || riskBbiTables.size() <= 0) {
            return;
        }

        riskBbiRepository.deleteInBatch(riskBbiTables);

        // Child deletes use the requested id list, not only the ids of the rows that were found.
        riskBbiPlatformService.delete(entity.getIds());

        riskBbiLoginService.delete(entity.getIds());

        riskBbiExcludeLoginService.delete(entity.getIds());

        riskBbiProfitService.delete(entity.getIds());

    }

    /**
     * Loads the existing row and fails with info_not_found if it is absent, so an update never
     * creates a row.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(RiskBbiUpdateEntity entity) throws ServiceException {
        RiskBbiTable riskBbiTable = riskBbiRepository.findFirstById(entity.getId());
        if (riskBbiTable == null) {
            throw ServiceException.exception("info_not_found");
        }

        // Overwrites the loaded row with every assignable request property, so a null request
        // value clears that column.
        BeanUtils.copyProperties(entity, riskBbiTable);
        riskBbiTable.setBbiRules(String.join(",", entity.getBbiRules()));

        save(riskBbiTable, entity.getPlatforms(), entity.getGroupCodes(), entity.getCountrys(), entity.getSymbols(), entity.getRatio(), entity.getFrequency(),entity.getExcludeLogins(),entity.getLogins());
    }

    /**
     * Joins group codes, countries and symbols with "|" and platforms with ",", e.g.
     * ["EURUSD","GBPUSD"] becomes "EURUSD|GBPUSD". A null or empty list leaves the column as it
     * was on the row.
     */
    private void save(RiskBbiTable riskBbiTable, List<String> platforms, List<String> groupCodes, List<String> countrys, List<String> symbols, BigDecimal ratio, Integer frequency,List<String> excludeLogins, List<String> logins) throws ServiceException {

        if (groupCodes != null && groupCodes.size() > 0) {
            riskBbiTable.setGroupCodes(String.join("|", groupCodes));
        }
        if (platforms != null && platforms.size() > 0) {
            riskBbiTable.setPlatforms(String.join(",", platforms));
        }

        if (countrys != null && countrys.size() > 0) {
            riskBbiTable.setCountrys(String.join("|", countrys));
        }

        if (symbols != null && symbols.size() > 0) {
            riskBbiTable.setSymbols(String.join("|", symbols));
        }

        // The row must be saved before the child writes, because a new row only gets the id they
        // are keyed by once it is saved.
        riskBbiRepository.save(riskBbiTable);

        saveExcludeLogin(riskBbiTable.getId(), excludeLogins);

        saveLogin(riskBbiTable.getId(), logins);

        // Gets the original platform list, not the joined string, and is called even when the list
        // is empty so the platform service still receives the rule id.
        savePlatform(riskBbiTable.getId(), platforms);

        saveProfit(riskBbiTable.getId(), ratio, frequency);
    }

    /**
     * Counts first and only fetches a page when the count is positive; a zero or null count
     * returns just the pager.
     */
    @Override
    public ResultWithPagerDto<RiskBbiDto> searchPage(RiskBbiSearchPageEntity entity) throws ServiceException {
        Integer count = riskBbiMapper.countList(entity);
        PageDto pageDto = PageDto.format(entity, count);

        if (count != null && count > 0) {
            List<RiskBbiDto> riskBbiDtos = this.getRiskBbiDtos(entity);
            // getRiskBbiDtos returns null when the page query finds no rows, which is treated like
            // an empty result.
            if (riskBbiDtos == null) {
                return ResultWithPagerDto.success(pageDto);
            }
            return ResultWithPagerDto.success(pageDto, riskBbiDtos);
        } else {
            return ResultWithPagerDto.success(pageDto);
        }
    }

    /**
     * Always loads exclude logins; trading logins and profit settings are loaded only when the
     * matching rule code is present.
     */
    @Override
    public RiskBbiDto searchSingle(SingleLongEntity entity) throws ServiceException {
        RiskBbiTable riskBbiTable = riskBbiRepository.getFirstById(entity.getId());
        if (riskBbiTable == null) {
            throw ServiceException.exception("info_not_found");
        }

        RiskBbiDto riskBbiDto = this.transform(riskBbiTable);

        riskBbiDto.setExcludeLogins(riskBbiExcludeLoginService.getLogins(riskBbiTable.getId()));

        // List.contains compares whole elements, so only the code "3" matches; "13" would not.
        if(riskBbiDto.getBbiRules().contains("3")){
            riskBbiDto.setLogins(riskBbiLoginService.getLogins(riskBbiTable.getId()));
        }

        if(riskBbiDto.getBbiRules().contains("12")){
            RiskBbiProfitTable riskBbiProfitTable = riskBbiProfitService.getProfit(riskBbiTable.getId());
            // Frequency and ratio stay as copied from the row when no profit row exists.
            if(riskBbiProfitTable != null){
                riskBbiDto.setFrequency(riskBbiProfitTable.getFrequency());

                riskBbiDto.setRatio(riskBbiProfitTable.getRatio());
            }
        }

        return riskBbiDto;
    }

    /**
     * Reads the stored config time, derives the next balance statistics window, inserts and
     * corrects the balance statistics, and then stores the new window per platform.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void scheduleBbiStatistics() throws ServiceException {
        RiskStatisticsTimeView timeView = riskBbiMapper.getConfigTime();

        timeView = riskBbiMapper.getBalanceStatisticsTime(timeView);
        // Stops only when neither platform has both a start and an end. For example, MT4 missing
        // its end while MT5 has both still proceeds, and only MT5 is written to config.
        if (timeView == null || ((timeView.getEndTimeMt4() == null || timeView.getStartTimeMt4() == null) && (timeView.getEndTimeMt5() == null || timeView.getStartTimeMt5() == null))) {
            return;
        }

        riskBbiMapper.insertBalanceStatistics(timeView);

        List<RiskUpdateBalanceStatisticsInfoView> views = riskBbiMapper.getUpdateBalanceStatisticsInfo(timeView);

        if (views != null && views.size() > 0) {
            // The batch update runs only when there are rows to correct.
            riskBbiMapper.updateBalanceStatistics(views);
        }

        List<RiskBbiConfigTable> configTables = createConfigTables(timeView);
        if (configTables != null && configTables.size() > 0) {
            riskBbiMapper.updateConfig(configTables);
        }
    }

    /**
     * Evaluates every valid rule in one query, moves each rule's monitor start forward to the
     * latest close time seen, and stores one record per matched view.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void scheduleBbiRuleStatistics() throws ServiceException {
        boolean isUpdate = false;

        // Only rows whose valid column is 1 are evaluated.
        List<RiskBbiTable> riskBbiTables = riskBbiRepository.getAllByValid(1);

        if (riskBbiTables != null && riskBbiTables.size() > 0) {
            // Keyed by rule id so that updateMonitor changes the same objects that are saved
            // later.
            Map<Long, RiskBbiTable> riskBbiTableMap = new HashMap<>(riskBbiTables.size());
            List<RiskBbiRuleStatisticsEntity> entities = new ArrayList<>(riskBbiTables.size());

            for (RiskBbiTable riskBbiTable : riskBbiTables) {
                RiskBbiRuleStatisticsEntity entity = createRiskBbiRuleStatisticsEntity(riskBbiTable);

                entities.add(entity);

                riskBbiTableMap.put(riskBbiTable.getId(), riskBbiTable);
            }

            // Elapsed query time in milliseconds is printed to standard output.
            long start = System.currentTimeMillis();
            List<RiskBbiView> views = riskBbiMapper.getRiskBbiView(entities);
            System.out.println(System.currentTimeMillis() - start);

            if (views != null && views.size() > 0) {
                List<RiskBbiRecordAddEntity> recordAddEntities = new ArrayList<>(views.size());

                Map<Long, List<RiskBbiView>> riskBbiViewMap = new HashMap<>();
                // Views are grouped by rule id for the record service, and each non-null view also
                // gets a record entity.
                for (RiskBbiView view : views) {
                    if (view != null) {
                        // 用于发送邮件使用
                        List<RiskBbiView> riskBbiViewList = riskBbiViewMap.getOrDefault(view.getId(), null);
                        if (riskBbiViewList == null) {
                            riskBbiViewList = new ArrayList<>();
                        }
                        riskBbiViewList.add(view);
                        riskBbiViewMap.put(view.getId(), riskBbiViewList);

                        // Any single change to a monitor start time marks the whole batch for
                        // saving.
                        if (updateMonitor(view, riskBbiTableMap)) {
                            isUpdate = true;
                        }
                    }

                    // A null view yields a null record and is skipped.
                    RiskBbiRecordAddEntity riskBbiRecordAddEntity = createBbiRecord(view);
                    if (riskBbiRecordAddEntity != null) {
                        recordAddEntities.add(riskBbiRecordAddEntity);
                    }
                }

                // When any rule changed, every loaded rule is saved, not only the changed ones.
                if (isUpdate && riskBbiTableMap != null && riskBbiTableMap.size() > 0) {
                    List<RiskBbiTable> riskBbiSaveTables = new ArrayList<>(riskBbiTableMap.size());
                    for (Map.Entry<Long, RiskBbiTable> riskBbiTableEntry : riskBbiTableMap.entrySet()) {
                        riskBbiSaveTables.add(riskBbiTableEntry.getValue());
                    }

                    riskBbiRepository.save(riskBbiSaveTables);
                }

                if (recordAddEntities.size() > 0) {
                    // Gets both the flat record list and the per-rule grouping built in the loop.
                    riskBbiRecordService.save(recordAddEntities, riskBbiViewMap);
                }
            }
        }
    }

    /**
     * Turns each platform string into a child entity. When the list is null or empty, null is
     * passed so the platform service still gets the rule id.
     */
    private void savePlatform(Long bbiId, List<String> platforms) throws ServiceException {
        List<RiskBbiPlatformAddEntity> riskBbiPlatformAddEntities = null;
        if (platforms != null && platforms.size() > 0) {
            riskBbiPlatformAddEntities = new ArrayList<>(platforms.size());
            for (String platform : platforms) {
                RiskBbiPlatformAddEntity riskBbiPlatformAddEntity = new RiskBbiPlatformAddEntity();
                riskBbiPlatformAddEntity.setBbiId(bbiId);
                riskBbiPlatformAddEntity.setPlatform(platform);
                riskBbiPlatformAddEntities.add(riskBbiPlatformAddEntity);
            }
        }

        riskBbiPlatformService.save(bbiId, riskBbiPlatformAddEntities);
    }

    /**
     * A profit entity is built only when a ratio is given; a frequency without a ratio is dropped
     * and null is passed.
     */
    private void saveProfit(Long bbiId, BigDecimal ratio, Integer frequency) throws ServiceException {
        RiskBbiProfitAddEntity riskBbiProfitAddEntity = null;
        if (ratio != null) {
            riskBbiProfitAddEntity = new RiskBbiProfitAddEntity();
            riskBbiProfitAddEntity.setBbiId(bbiId);
            riskBbiProfitAddEntity.setRatio(ratio);
            riskBbiProfitAddEntity.setFrequency(frequency);
        }

        riskBbiProfitService.save(bbiId, riskBbiProfitAddEntity);
    }
    /**
     * Each entry has the form "login:server", e.g. "10086:Live1" gives login 10086 and server
     * "Live1"; in "1:a:b" the part "b" is ignored. A non-numeric login or a missing colon throws a
     * ServiceException, which rolls back the surrounding transaction.
     */
    private void saveExcludeLogin(Long bbiId, List<String> excludeLogins) throws ServiceException{
        List<RiskBbiExcludeLoginAddEntity> riskBbiExcludeLoginAddEntities = new ArrayList<>();
        if(excludeLogins != null && excludeLogins.size() > 0){
            for(String pair : excludeLogins){
                String[] parts = pair.split(":");

                RiskBbiExcludeLoginAddEntity riskBbiExcludeLoginAddEntity = new RiskBbiExcludeLoginAddEntity();
                riskBbiExcludeLoginAddEntity.setBbiId(bbiId);

                try {
                    riskBbiExcludeLoginAddEntity.setLogin(Long.valueOf(parts[0]));

                    riskBbiExcludeLoginAddEntity.setServer(parts[1]);
                }catch (Exception e){
                    throw ServiceException.exception("排除账号格式错误");
                }

                riskBbiExcludeLoginAddEntities.add(riskBbiExcludeLoginAddEntity);
            }
        }

        // Called with an empty list too, so the service receives the rule id even when there are
        // no entries.
        riskBbiExcludeLoginService.save(bbiId, riskBbiExcludeLoginAddEntities );
    }
    /**
     * Parses the same "login:server" format as saveExcludeLogin and reports bad entries with its
     * own message.
     */
    private void saveLogin(Long bbiId, List<String> logins) throws ServiceException{
        List<RiskBbiLoginAddEntity> riskBbiLoginAddEntities = new ArrayList<>();
        if(logins != null && logins.size() > 0){
            for(String pair : logins){
                String[] parts = pair.split(":");

                RiskBbiLoginAddEntity riskBbiLoginAddEntity = new RiskBbiLoginAddEntity();
                riskBbiLoginAddEntity.setBbiId(bbiId);
                try {
                    riskBbiLoginAddEntity.setLogin(Long.valueOf(parts[0]));

                    riskBbiLoginAddEntity.setServer(parts[1]);
                }catch (Exception e){
                    throw ServiceException.exception("交易账号格式错误");
                }

                riskBbiLoginAddEntities.add(riskBbiLoginAddEntity);
            }
        }

        riskBbiLoginService.save(bbiId, riskBbiLoginAddEntities );
    }

    /**
     * Adds a config entry for each platform whose window has both a start and an end, so the list
     * holds zero, one or two entries.
     */
    private List<RiskBbiConfigTable> createConfigTables(RiskStatisticsTimeView timeView) {
        List<RiskBbiConfigTable> configTables = new ArrayList<>(2);

        if (timeView != null && timeView.getEndTimeMt4() != null && timeView.getStartTimeMt4() != null) {
            RiskBbiConfigTable configTableMt4 = new RiskBbiConfigTable();
            configTableMt4.setKey(RiskBbiConfigConstant.BALANCE_STATISTICS_TIME_MT4);
            configTableMt4.setStartTime(timeView.getStartTimeMt4());
            configTableMt4.setEndTime(timeView.getEndTimeMt4());
            configTables.add(configTableMt4);
        }

        if (timeView != null && timeView.getStartTimeMt5() != null && timeView.getEndTimeMt5() != null) {
            RiskBbiConfigTable configTableMt5 = new RiskBbiConfigTable();
            configTableMt5.setKey(RiskBbiConfigConstant.BALANCE_STATISTICS_TIME_MT5);
            configTableMt5.setStartTime(timeView.getStartTimeMt5());
            configTableMt5.setEndTime(timeView.getEndTimeMt5());
            configTables.add(configTableMt5);
        }
        return configTables;
    }

    /**
     * Copies the matched view's identity and order data into a new record with status 1; null
     * views give null.
     */
    private RiskBbiRecordAddEntity createBbiRecord(RiskBbiView view) {

        if (view == null) {
            return null;
        }

        RiskBbiRecordAddEntity riskBbiRecordAddEntity = new RiskBbiRecordAddEntity();
        riskBbiRecordAddEntity.setEmailConfigId(view.getEmailConfigId());
        riskBbiRecordAddEntity.setBbiId(view.getId());
        riskBbiRecordAddEntity.setLogin(view.getLogin());
        riskBbiRecordAddEntity.setName(view.getName());
        riskBbiRecordAddEntity.setOrder(view.getOrder());
        riskBbiRecordAddEntity.setPlatform(view.getLoginPlatform());
        riskBbiRecordAddEntity.setStatus(1);
        riskBbiRecordAddEntity.setServer(view.getServer());
        return riskBbiRecordAddEntity;
    }

    /**
     * Converts one page of rows through transform and returns null rather than an empty list when
     * no rows come back.
     */
    private List<RiskBbiDto> getRiskBbiDtos(RiskBbiSearchPageEntity entity) throws ServiceException {

        List<RiskBbiTable> riskBbiTables = riskBbiMapper.pageList(entity);
        if (riskBbiTables != null && riskBbiTables.size() > 0) {
            List<RiskBbiDto> riskBbiDtos = new ArrayList<>(riskBbiTables.size());
            for (RiskBbiTable riskBbiTable : riskBbiTables) {
                RiskBbiDto riskBbiDto = this.transform(riskBbiTable);
                riskBbiDtos.add(riskBbiDto);
            }

            return riskBbiDtos;
        }
        return null;
    }

    /**
     * Builds the query parameters for one rule: its platform and rule lists, time windows relative
     * to now, cleared placeholder filters and a single sumType.
     */
    private RiskBbiRuleStatisticsEntity createRiskBbiRuleStatisticsEntity(RiskBbiTable riskBbiTable) {
        RiskBbiRuleStatisticsEntity entity = new RiskBbiRuleStatisticsEntity();
        BeanUtils.copyProperties(riskBbiTable, entity);

        // An empty platform column means both platforms are queried, MT5 and MT4.
        if (!com.google.common.base.Strings.isNullOrEmpty(riskBbiTable.getPlatforms())) {
            entity.setPlatforms(Arrays.asList(riskBbiTable.getPlatforms().split(",")));
        } else {
            List<String> platforms = new ArrayList<>(2);
            platforms.add("MT5");
            platforms.add("MT4");
            entity.setPlatforms(platforms);
        }
        entity.setBbiRules(Arrays.asList(riskBbiTable.getBbiRules().split(",")));

        // All three windows come from the same now: one month back, seven days back and one day
        // back.
        entity.setNowTime(new Date());

        entity.setMonthTime(DateUtil.operationMoth(entity.getNowTime(), -1));

        entity.setWeekTime(DateUtil.operationDay(entity.getNowTime(), -7));

        entity.setDayTime(DateUtil.operationDay(entity.getNowTime(), -1));

        // A value of "^" is replaced by null before the query, and the same is done for countries
        // and symbols.
        if (entity.getGroupCodes() != null && entity.getGroupCodes().equals("^")) {
            entity.setGroupCodes(null);
        }

        if (entity.getCountrys() != null && entity.getCountrys().equals("^")) {
            entity.setCountrys(null);
        }

        if (entity.getSymbols() != null && entity.getSymbols().equals("^")) {
            entity.setSymbols(null);
        }

        // When only one of the two sum types is set, it is used. When both are set, the greater by
        // compareTo is used, and profit wins a tie; e.g. profit 3 and count 2 give 3.
        if (entity.getSumCountType() == null && entity.getSumProfitType() != null) {
            entity.setSumType(entity.getSumProfitType());
        }

        if (entity.getSumProfitType() == null && entity.getSumCountType() != null) {
            entity.setSumType(entity.getSumCountType());
        }

        if (entity.getSumProfitType() != null && entity.getSumCountType() != null) {
            if (entity.getSumProfitType().compareTo(entity.getSumCountType()) >= 0) {
                entity.setSumType(entity.getSumProfitType());
            } else {
                entity.setSumType(entity.getSumCountType());
            }
        }

        return entity;
    }

    /**
     * Only views with a close time can move a rule's monitor start, and only for MT4 or MT5. For
     * example, a stored start of 10:00 and a close of 11:00 set the start to 11:00 and return
     * true, while a close of 09:00 returns false.
     */
    private boolean updateMonitor(RiskBbiView view, Map<Long, RiskBbiTable> riskBbiTableMap) {

        if (view.getCloseTime() != null) {
            RiskBbiTable riskBbiTable = riskBbiTableMap.getOrDefault(view.getId(), null);
            if (riskBbiTable != null) {
                if ("MT4".equals(view.getLoginPlatform()) && (riskBbiTable.getStartMonitorMt4() == null || riskBbiTable.getStartMonitorMt4().getTime() < view.getCloseTime().getTime())) {
                    riskBbiTable.setStartMonitorMt4(view.getCloseTime());
                    return true;
                } else if ("MT5".equals(view.getLoginPlatform()) && (riskBbiTable.getStartMonitorMt5() == null || riskBbiTable.getStartMonitorMt5().getTime() < view.getCloseTime().getTime())) {
                    riskBbiTable.setStartMonitorMt5(view.getCloseTime());
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reverses save's flattening: group codes, countries and symbols split on "|", and rules and
     * platforms on ",". Empty columns leave the list fields at whatever the copied DTO holds.
     */
    private RiskBbiDto transform(RiskBbiTable riskBbiTable) {
        RiskBbiDto riskBbiDto = new RiskBbiDto();
        BeanUtils.copyProperties(riskBbiTable, riskBbiDto);

        if (!com.google.common.base.Strings.isNullOrEmpty(riskBbiTable.getGroupCodes())) {
            // split takes a regex, so the pipe must be escaped; an unescaped "|" would split
            // between every character.
            riskBbiDto.setGroupCodes(Arrays.asList(riskBbiTable.getGroupCodes().split("\\|")));
        }

        if (!com.google.common.base.Strings.isNullOrEmpty(riskBbiTable.getBbiRules())) {
            riskBbiDto.setBbiRules(Arrays.asList(riskBbiTable.getBbiRules().split(",")));
        }

        if (!com.google.common.base.Strings.isNullOrEmpty(riskBbiTable.getPlatforms())) {
            riskBbiDto.setPlatforms(Arrays.asList(riskBbiTable.getPlatforms().split(",")));
        }

        if (!com.google.common.base.Strings.isNullOrEmpty(riskBbiTable.getCountrys())) {
            riskBbiDto.setCountrys(Arrays.asList(riskBbiTable.getCountrys().split("\\|")));
        }

        if (!com.google.common.base.Strings.isNullOrEmpty(riskBbiTable.getSymbols())) {
            riskBbiDto.setSymbols(Arrays.asList(riskBbiTable.getSymbols().split("\\|")));
        }

        return riskBbiDto;
    }
}
