/*
 * Saves a batch of risk rule hit records and emails a report for each rule. save runs first: it
 * builds one email entity per key of mapViews, then turns each add entity into a table row that
 * carries one shared serial and, when its bbiId has an email, that email's content. It saves the
 * rows in one transaction and then sends the emails. Each report is built from three parts that
 * WebPageFormUtil combines: createExplainMap describes the rule, and getHead and createColumns
 * build the table. Each email names the queue that callback listens on, and callback logs whatever
 * arrives there.
 */
package com.crm.riskbbi.service.impl;

import com.crm.rely.backend.core.constant.EmailSendEnum;
import com.crm.rely.backend.core.entity.risk.bbi.record.RiskBbiRecordAddEntity;
import com.crm.rely.backend.core.entity.system.email.SysEmailSendEntity;
import com.crm.rely.backend.core.pojo.table.RiskBbiRecordTable;
import com.crm.rely.backend.core.pojo.view.RiskBbiView;
import com.crm.rely.backend.exception.ServiceException;
import com.crm.rely.backend.service.EmailService;
import com.crm.rely.backend.util.DateUtil;
import com.crm.rely.backend.util.GetRandom;
import com.crm.rely.backend.util.WebPageFormUtil;
import com.crm.riskbbi.dao.repository.CustomLoginRepository;
import com.crm.riskbbi.dao.repository.RiskBbiRecordRepository;
import com.crm.riskbbi.service.RiskBbiRecordService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jms.annotation.JmsListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskBbiRecordServiceImpl implements RiskBbiRecordService {

    /**
     * Used only by callback, to log the payloads that come back on the callback queue.
     */
    private static final Logger log = Logger.getLogger(RiskBbiRecordServiceImpl.class);

    @Autowired
    private RiskBbiRecordRepository riskBbiRecordRepository;

    @Autowired
    private EmailService emailService;

    @Autowired
    private CustomLoginRepository customLoginRepository;

    /**
     * Runs in one transaction that rolls back for any Exception, so a failure while saving, or a
     * ServiceException thrown while sending, also undoes the saved rows.
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public void save(List<RiskBbiRecordAddEntity> entities,
                     Map<Long, List<RiskBbiView>> mapViews) throws ServiceException {

        // With no entities or no views the method returns early, so nothing is saved and no email
        // is sent.
        if (null == entities || entities.size() <= 0) return;
        if (null == mapViews || mapViews.size() <= 0) return;

        // 生成随机数
        String serial = getSerial();
        // 生成邮件发送模板
        Map<Long, SysEmailSendEntity> mapLongEmailSendEntity = getEmailSendEntity(mapViews);
        // 转换实体集合
        List<RiskBbiRecordTable> riskBbiRecordTables = new ArrayList<>(entities.size());
        // One variable is reused across the loop, but each pass assigns it a new instance, so no
        // two rows share an object.
        RiskBbiRecordTable riskBbiRecordTable = null;
        for (RiskBbiRecordAddEntity riskBbiRecordAddEntity : entities) {
            riskBbiRecordTable = new RiskBbiRecordTable();
            // Properties with matching names are copied first, so the serial and content set below
            // override any copied values.
            BeanUtils.copyProperties(riskBbiRecordAddEntity, riskBbiRecordTable);
            // 设置随机数
            riskBbiRecordTable.setSerial(serial);
            // A bbiId with no email (its view list was null or empty) gets null here, and the row
            // keeps whatever content was copied from the add entity.
            SysEmailSendEntity sysEmailSendEntity = mapLongEmailSendEntity.getOrDefault(riskBbiRecordAddEntity.getBbiId(), null);
            if(null != sysEmailSendEntity){
                // 设置内容
                riskBbiRecordTable.setContent(sysEmailSendEntity.getContent());
            }
            riskBbiRecordTables.add(riskBbiRecordTable);
        }
        // 保存
        if (riskBbiRecordTables.size() > 0) {
            // All rows are saved in one repository call, inside this method's transaction.
            riskBbiRecordRepository.save(riskBbiRecordTables);
        }
        // 发送
        if(null != mapLongEmailSendEntity){
            sendEmail(mapLongEmailSendEntity);
        }
    }

    /**
     * Listens on the queue named by every email entity built in createEmailSendEntity, and only
     * logs each message.
     */
    @JmsListener(destination = "RISK_BBI_RULE_CALLBACK")
    public void callback(String content) {
        log.info(content);
    }

    /**
     * Sends emails in map order, one at a time. The first ServiceException stops the loop, so
     * later emails are not sent.
     */
    private void sendEmail(Map<Long, SysEmailSendEntity> mapLongEmailSendEntity) throws ServiceException {
        for (Map.Entry<Long, SysEmailSendEntity> longSysEmailSendEntityEntry : mapLongEmailSendEntity.entrySet()) {
            if(null != longSysEmailSendEntityEntry.getValue()){
                emailService.sendEmail(longSysEmailSendEntityEntry.getValue());
            }
        }
    }

    // 获取邮件发送实体
    private Map<Long, SysEmailSendEntity> getEmailSendEntity(Map<Long, List<RiskBbiView>> mapViews) {
        // Keys whose list is null or empty are skipped, so those rules get no email and their
        // records get no content.
        Map<Long, SysEmailSendEntity> mapLongEmailSendEntity = new HashMap<>(mapViews.size());
        for (Map.Entry<Long, List<RiskBbiView>> mapViewEntry : mapViews.entrySet()) {
            if(null != mapViewEntry.getValue() && mapViewEntry.getValue().size() > 0){
                // The first view in a group supplies the rule settings, subject, recipients and
                // email config used for that group's whole email.
                RiskBbiView riskBbiView = mapViewEntry.getValue().get(0);
                Map<String, String> explainMap = createExplainMap(riskBbiView);
                List<List<String>> columns = createColumns(mapViewEntry.getValue());
                String content = WebPageFormUtil.createWebPageForm(explainMap, columns);
                SysEmailSendEntity sysEmailSendEntity = createEmailSendEntity(riskBbiView.getName(), content,
                        riskBbiView.getUsers(), riskBbiView.getEmailConfigId());
                mapLongEmailSendEntity.put(mapViewEntry.getKey(), sysEmailSendEntity);
            }
        }
        return mapLongEmailSendEntity;
    }

    // 创建邮件实体
    private SysEmailSendEntity createEmailSendEntity(String subject, String content, String users, Long emailConfigId) {
        SysEmailSendEntity sysEmailSendEntity = new SysEmailSendEntity();
        sysEmailSendEntity.setEmailConfigId(emailConfigId);
        sysEmailSendEntity.setUsers(users);
        sysEmailSendEntity.setEmailSendEnum(EmailSendEnum.RISK_BBI_RULE);
        sysEmailSendEntity.setSubject(subject);
        sysEmailSendEntity.setContent(content);
        // This queue name must match the destination of the JmsListener on callback, or the
        // callback messages are not logged.
        sysEmailSendEntity.setCallbackMq("RISK_BBI_RULE_CALLBACK");
        return sysEmailSendEntity;
    }

    // 创建说明Map
    private Map<String, String> createExplainMap(RiskBbiView riskBbiView) {
        // The rule codes are split on commas and matched as whole tokens, so "10" does not match
        // "1". For example, "1,6,10" gives rule name, platform, total profit, its period and
        // symbols. Codes 3 and 11 add no entry.
        List<String> bbiRules = Arrays.asList(riskBbiView.getBbiRules().split(","));
        // LinkedHashMap keeps insertion order, which becomes the order of the description lines.
        // The capacity of 5 is only a starting size.
        Map<String, String> explainMap = new LinkedHashMap<>(5);
        explainMap.put("规则名称", riskBbiView.getName());
        if (bbiRules.contains("1")) {
            explainMap.put("平台", riskBbiView.getPlatforms());
        }
        if (bbiRules.contains("2")) {
            explainMap.put("组别", riskBbiView.getGroupCodes());
        }
        if (bbiRules.contains("4")) {
            explainMap.put("国家", riskBbiView.getCountrys());
        }
        if (bbiRules.contains("5")) {
            // Two decimals, e.g. 12.5 becomes "12.50". The total profit below uses four decimals
            // instead.
            explainMap.put("单笔交易收益", String.format("%.2f", riskBbiView.getSingleProfit().doubleValue()));
        }
        if (bbiRules.contains("6")) {
            explainMap.put("总收益", String.format("%.4f", riskBbiView.getSumProfit().doubleValue()));
            if (riskBbiView.getSumProfitType() != null) {
                // Type 1, 2 or 3 maps to day, week or month. Any other value adds no period line
                // but still shows the total.
                switch (riskBbiView.getSumProfitType()) {
                    case 1: {
                        explainMap.put("总收益(统计)时间", "一天");
                        break;
                    }
                    case 2: {
                        explainMap.put("总收益(统计)时间", "一周");
                        break;
                    }
                    case 3: {
                        explainMap.put("总收益(统计)时间", "一月");
                        break;
                    }
                }
            }
        }
        if (bbiRules.contains("7")) {
            explainMap.put("总交易次数", String.valueOf(riskBbiView.getSumCount()));
            if (riskBbiView.getSumCountType() != null) {
                switch (riskBbiView.getSumCountType()) {
                    case 1: {
                        explainMap.put("总交易次数(统计)时间", "一天");
                        break;
                    }
                    case 2: {
                        explainMap.put("总交易次数(统计)时间", "一周");
                        break;
                    }
                    case 3: {
                        explainMap.put("总交易次数(统计)时间", "一月");
                        break;
                    }
                }
            }
        }
        if (bbiRules.contains("8")) {
            // Shown as a min-max range, e.g. 0.1 and 5 become "0.10-5.00".
            explainMap.put("交易成交量", String.format("%.2f-%.2f", riskBbiView.getSingleVolumeMin().doubleValue(), riskBbiView.getSingleVolumeMax().doubleValue()));
        }
        if (bbiRules.contains("9")) {
            // String.valueOf turns a null bound into the text "null" rather than failing.
            explainMap.put("交易持续时间(秒)", String.format("%s-%s", String.valueOf(riskBbiView.getDurationTimeMin()), String.valueOf(riskBbiView.getDurationTimeMax())));
        }
        if (bbiRules.contains("10")) {
            explainMap.put("交易品种", riskBbiView.getSymbols());
        }
        if (bbiRules.contains("12")) {
            // The literal % is passed as an argument, e.g. a ratio of 12.5 becomes "12.50%".
            explainMap.put("盈亏百分比", String.format("%.2f%s", riskBbiView.getRatio().doubleValue(), "%"));
        }
        return explainMap;
    }

    // 创建数据
    private List<List<String>> createColumns(List<RiskBbiView> views) {
        if (views == null) return null;
        // The header comes from the first view only. Each row is built with the same null and type
        // checks, so rows line up with the header only when every view in the group agrees on
        // them.
        List<String> head = getHead(views.get(0));
        // One extra slot holds the header row.
        List<List<String>> columns = new ArrayList<>(views.size() + 1);
        // 添加头部
        columns.add(head);
        for (RiskBbiView view : views) {
            List<String> lines = new ArrayList<>(5);
            // 平台
            lines.add(view.getLoginPlatform());
            lines.add(String.valueOf(view.getLogin()));
            lines.add(view.getComment());
            lines.add(view.getLoginGroup());
            lines.add(view.getLoginCountry());
            // These eight cells correspond to the eight order headers that getHead adds when order
            // is set.
            if (view.getOrder() != null) {
                lines.add(String.valueOf(view.getOrder()));
                lines.add(view.getSymbol());
                lines.add(String.format("%.2f", view.getVolume().doubleValue()));
                lines.add(DateUtil.formatTime(view.getOpenTime()));
                lines.add(String.format("%.5f", view.getOpenPrice().doubleValue()));
                lines.add(DateUtil.formatTime(view.getCloseTime()));
                lines.add(String.format("%.5f", view.getClosePrice().doubleValue()));
                lines.add(String.format("%.2f", view.getProfit().doubleValue()));
            }
            // Only the profit figure for the selected period is added. An unknown type adds no
            // cell, just as getHead adds no header for it.
            if (view.getSumProfitType() != null) {
                switch (view.getSumProfitType()) {
                    case 1: {
                        lines.add(String.format("%.2f", view.getProfitDay().doubleValue()));
                        break;
                    }
                    case 2: {
                        lines.add(String.format("%.2f", view.getProfitWeek().doubleValue()));
                        break;
                    }
                    case 3: {
                        lines.add(String.format("%.2f", view.getProfitMonth().doubleValue()));
                        break;
                    }
                }
            }
            if (view.getSumCountType() != null) {
                switch (view.getSumCountType()) {
                    case 1: {
                        lines.add(String.valueOf(view.getCountDay()));
                        break;
                    }
                    case 2: {
                        lines.add(String.valueOf(view.getCountWeek()));
                        break;
                    }
                    case 3: {
                        lines.add(String.valueOf(view.getCountMonth()));
                        break;
                    }
                }
            }
            if (view.getSumDeposit() != null) {
                lines.add(String.format("%.2f", view.getBalance().doubleValue()));
                lines.add(String.format("%.2f", view.getSumDeposit().doubleValue()));
                // Profit rate is (balance - deposit) / deposit, rounded half up to 4 places, then
                // times 100. For balance 1500 and deposit 1000 this gives 0.5000 × 100, shown as
                // "50.00%". A deposit of zero makes divide throw ArithmeticException.
                lines.add(String.format("%.2f%s", view.getBalance().subtract(view.getSumDeposit()).divide(view.getSumDeposit(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)), "%"));
            }
            columns.add(lines);
        }
        return columns;
    }

    /**
     * Mirrors the cell order in createColumns exactly, so adding or moving a column in one method
     * needs the same change in the other.
     */
    private List<String> getHead(RiskBbiView view) {
        List<String> head = new ArrayList<>();
        head.add("平台");
        head.add("交易账户");
        head.add("备注");
        head.add("组别");
        head.add("国家");
        if (view.getOrder() != null) {
            head.add("订单");
            head.add("交易品种");
            head.add("交易量(手)");
            head.add("开仓时间");
            head.add("开仓价格");
            head.add("平仓时间");
            head.add("平仓价格");
            head.add("盈利");
        }
        if (view.getSumProfitType() != null) {
            switch (view.getSumProfitType()) {
                case 1: {
                    head.add("总收益(天)");
                    break;
                }
                case 2: {
                    head.add("总收益(周)");
                    break;
                }
                case 3: {
                    head.add("总收益(月)");
                    break;
                }
            }
        }
        if (view.getSumCountType() != null) {
            switch (view.getSumCountType()) {
                case 1: {
                    head.add("总交易次数(天)");
                    break;
                }
                case 2: {
                    head.add("总交易次数(周)");
                    break;
                }
                case 3: {
                    head.add("总交易次数(月)");
                    break;
                }
            }
        }
        if (view.getSumDeposit() != null) {
            head.add("余额");
            head.add("入金量");
            head.add("盈利率");
        }
        return head;
    }

    /**
     * Called once per save, so every row saved in one batch carries the same serial.
     */
    private String getSerial() {
        String serial = GetRandom.getSerial();
        return serial;
    }
}
