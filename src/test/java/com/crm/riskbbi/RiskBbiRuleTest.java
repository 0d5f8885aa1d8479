/*
 * Integration tests for BBI rules. They seed mt4/mt5 users, trades and deposits straight into the
 * database, call the controller's timer methods themselves and read back the rows those runs
 * write. Every account, trade and record is tied to the per-instance server string, so hits() and
 * the assertions see only this test's data in a shared database. Helpers build rule requests with
 * one-hour-old monitor starts, insert accounts with rising logins and trades with rising tickets,
 * and list the orders recorded per rule. Tests that leave active rules or a future-closing trade
 * behind switch them off or delete them at the end.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.crm.riskbbi.controller.RiskBbiController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.TextMessage;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.rule.OutputCapture;
import org.springframework.jms.core.JmsTemplate;

public class RiskBbiRuleTest extends ApplicationTestBase {
    @Rule
    public OutputCapture output = new OutputCapture();

    @Autowired
    private RiskBbiController controller;

    @Autowired
    private ConnectionFactory connectionFactory;

    /**
     * JUnit creates a new instance per test method, so each test gets its own server value and its
     * rows stay apart from every other test's.
     */
    private final String server = "bbi-" + System.nanoTime();

    /**
     * account() pre-increments this, so logins rise by one per account; starting from the clock
     * keeps them different between runs.
     */
    private long login = System.nanoTime() % 1000000000L;

    /**
     * Tickets start at ten times the first login and trade() pre-increments, so orders ascend in
     * creation order, which the sorted comparisons on hits() depend on.
     */
    private long order = login * 10;

    /**
     * pairs alternate key and value, and later keys overwrite the defaults; an odd count makes
     * pairs[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private Map<String, Object> rule(String name, Object... pairs) {
        Map<String, Object> rule = new HashMap<>();
        rule.put("name", name);
        rule.put("users", "risk@example.com");
        // Monitoring starts one hour back (3600000 ms), so trades closed within the last hour are
        // after it, while the three-day-old trade in eachRuleNumberFiltersTradesAndAccounts is
        // before it.
        rule.put("startMonitorMt4", new Date(System.currentTimeMillis() - 3600000L));
        rule.put("startMonitorMt5", new Date(System.currentTimeMillis() - 3600000L));
        for (int i = 0; i < pairs.length; i += 2) {
            rule.put((String) pairs[i], pairs[i + 1]);
        }
        return rule;
    }

    /**
     * Reading the id back by name needs the name to be unique; queryForObject throws on zero or
     * several rows.
     */
    private Long add(Map<String, Object> rule) {
        assertEquals("success", post("/risk/bbi/manager/add", rule).getString("code"));
        return jdbc.queryForObject("select id from risk_bbi where name = ?", Long.class, rule.get("name"));
    }

    /**
     * The platform prefix picks the mt4_users or mt5_users table by concatenation, so callers pass
     * "mt4" or "mt5".
     */
    private long account(String platform, String group, String country, double balance) {
        long account = ++login;
        jdbc.update("insert into " + platform + "_users (login, server, `group`, country, comment, balance) values (?, ?, ?, ?, 'c', ?)",
                account, server, group, country, balance);
        return account;
    }

    /** a trade closed minutesAgo, held seconds, returns its order */
    private long trade(String platform, long account, String symbol, double volume, double profit, int minutesAgo, int seconds) {
        long ticket = ++order;
        jdbc.update("insert into " + platform + "_trades (`order`, login, server, symbol, cmd, volume, open_time, open_price,"
                + " close_time, close_price, profit) values (?, ?, ?, ?, 0, ?, NOW() - INTERVAL ? SECOND, 1.1,"
                + " NOW() - INTERVAL ? MINUTE, 1.2, ?)", ticket, account, server, symbol, volume, minutesAgo * 60 + seconds,
                minutesAgo, profit);
        return ticket;
    }

    /**
     * Only this instance's server is selected, sorted by order, so expected lists must be written
     * in ticket, that is creation, order.
     */
    private List<Long> hits(Long bbiId) {
        return jdbc.queryForList("select `order` from risk_bbi_record where bbi_id = ? and server = ? order by `order`",
                Long.class, bbiId, server);
    }

    @Test
    public void rulesAreManagedWithTheirLoginsAndRefusedWhenMalformed() {
        String name = "manage-" + server;
        Long id = add(rule(name, "bbiRules", Arrays.asList("3", "12"), "logins", Collections.singletonList("11:" + server),
                "excludeLogins", Collections.singletonList("12:" + server), "ratio", 50, "frequency", 4));

        Map<String, Object> update = rule(name + "-u", "id", id, "bbiRules", Arrays.asList("1", "2", "3", "12"),
                "platforms", Collections.singletonList("MT4"),
                "groupCodes", Arrays.asList("A", "B"), "logins", Arrays.asList("21:" + server, "22:" + server),
                "excludeLogins", Collections.singletonList("23:" + server), "ratio", 80, "frequency", 48);
        // The update replaces every list: logins, exclusions and rules, and it adds a platform and
        // groups.
        assertEquals("success", post("/risk/bbi/manager/update", update).getString("code"));

        JSONObject page = post("/risk/bbi/manager/search/list", "{\"name\":\"" + name + "-u\",\"pageNum\":1,\"pageSize\":5}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(Arrays.asList("A", "B"), page.getJSONArray("data").getJSONObject(0).getJSONArray("groupCodes"));

        JSONObject single = post("/risk/bbi/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals(Arrays.asList("21:" + server, "22:" + server), single.getJSONArray("logins"));
        assertEquals(Collections.singletonList("23:" + server), single.getJSONArray("excludeLogins"));
        assertEquals(80, single.getIntValue("ratio"));
        assertEquals(48, single.getIntValue("frequency"));
        assertEquals("MT4", jdbc.queryForObject("select platform from risk_bbi_platform where bbi_id = ?", String.class, id));
        // frequency is checked indirectly, through the interval the service stores in
        // risk_bbi_profit.
        assertEquals(1800, (int) jdbc.queryForObject("select interval_time from risk_bbi_profit where bbi_id = ?", Integer.class, id));

        // Empty lists clear the login and exclusion sets; search/single then omits the fields
        // instead of answering empty arrays.
        update.put("logins", Collections.emptyList());
        update.put("excludeLogins", Collections.emptyList());
        assertEquals("success", post("/risk/bbi/manager/update", update).getString("code"));
        single = post("/risk/bbi/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertNull(single.get("logins"));
        assertNull(single.get("excludeLogins"));

        // a chosen rule with its field missing, a login not in login:server form, an unknown id
        assertEquals("parameter_error", post("/risk/bbi/manager/update", rule(name, "id", id, "bbiRules",
                Collections.singletonList("12"), "ratio", 50)).getString("message"));
        // A login without the login:server form, here "21", is refused with its own message.
        assertEquals("交易账号格式错误", post("/risk/bbi/manager/add", rule("bad-" + server, "bbiRules",
                Collections.singletonList("3"), "logins", Collections.singletonList("21"))).getString("message"));
        assertEquals("排除账号格式错误", post("/risk/bbi/manager/add", rule("bad-" + server, "bbiRules",
                Collections.singletonList("5"), "singleProfit", 1, "excludeLogins", Collections.singletonList("x:y"))).getString("message"));
        // Both refused adds used the same name, so a zero count shows that neither stored a row.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_bbi where name = ?", Integer.class, "bad-" + server));
        assertEquals("info_not_found", post("/risk/bbi/manager/update", rule(name, "id", -1, "bbiRules",
                Collections.singletonList("1"), "platforms", Collections.singletonList("MT4"))).getString("message"));
        assertEquals("info_not_found", post("/risk/bbi/manager/search/single", "{\"id\":-1}").getString("message"));

        assertEquals("success", post("/risk/bbi/manager/delete", "{\"ids\":[" + id + "]}").getString("code"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_bbi where id = ?", Integer.class, id));
        // One query sums the child tables, so the single zero proves the delete cleared the
        // profit, login, exclusion and platform rows together.
        assertEquals(0, (int) jdbc.queryForObject("select (select count(*) from risk_bbi_profit where bbi_id = ?)"
                + " + (select count(*) from risk_bbi_login where bbi_id = ?) + (select count(*) from risk_bbi_exclude_login where bbi_id = ?)"
                + " + (select count(*) from risk_bbi_platform where bbi_id = ?)", Integer.class, id, id, id, id));
    }

    @Test
    public void balanceStatisticsAreAddedThenUpdatedAndTheWindowMoves() throws Exception {
        long account = account("mt4", "G", "CN", 500);
        jdbc.update("insert into deposits (platform, login, server, amount, deposit_time) values ('MT4', ?, ?, 200, NOW() - INTERVAL 1 DAY)", account, server);
        Date before = jdbc.queryForObject("select end_time from risk_bbi_config where `key` = 'BALANCE_STATISTICS_TIME_MT4'", Date.class);
        // Sleeping over a second lets NOW() move past the stored end time, so after.after(before)
        // holds even for timestamps stored to the second.
        Thread.sleep(1100);
        controller.scheduleBbi();
        Map<String, Object> row = jdbc.queryForMap("select balance, sum_deposit from risk_balance_statistics where platform = 'MT4' and login = ? and server = ?", account, server);
        assertEquals(500, ((Number) row.get("balance")).intValue());
        assertEquals(200, ((Number) row.get("sum_deposit")).intValue());
        Date after = jdbc.queryForObject("select end_time from risk_bbi_config where `key` = 'BALANCE_STATISTICS_TIME_MT4'", Date.class);
        assertTrue(after.after(before));

        // This deposit is stamped exactly at the previous window end; the expected 300 is the
        // earlier 200 plus this 100, so a deposit on that boundary is counted.
        jdbc.update("insert into deposits (platform, login, server, amount, deposit_time) values ('MT4', ?, ?, 100, ?)", account, server, after);
        jdbc.update("update mt4_users set balance = 650 where login = ? and server = ?", account, server);
        Thread.sleep(1100);
        controller.scheduleBbi();
        row = jdbc.queryForMap("select balance, sum_deposit from risk_balance_statistics where platform = 'MT4' and login = ? and server = ?", account, server);
        assertEquals(650, ((Number) row.get("balance")).intValue());
        assertEquals(300, ((Number) row.get("sum_deposit")).intValue());
        // The new window starts where the last one ended, so consecutive runs leave no gap.
        assertEquals(after, jdbc.queryForObject("select start_time from risk_bbi_config where `key` = 'BALANCE_STATISTICS_TIME_MT4'", Date.class));
    }

    @Test
    public void closedTradesMeetingAllChosenRulesAreRecordedOnceAndMailed() throws Exception {
        long inGroup = account("mt4", "G-" + server, "CN", 0);
        long other = account("mt4", "H-" + server, "CN", 0);
        long excluded = account("mt4", "G-" + server, "CN", 0);
        long mt5 = account("mt5", "G-" + server, "CN", 0);
        // Profits: big 200, small 10, otherGroup 300, excludedTrade 500 and mt5Trade 400, each
        // held 60 s and closed in the order written.
        long big = trade("mt4", inGroup, "EURUSD", 1, 200, 10, 60);
        long small = trade("mt4", inGroup, "EURUSD", 1, 10, 9, 60);
        long otherGroup = trade("mt4", other, "EURUSD", 1, 300, 8, 60);
        long excludedTrade = trade("mt4", excluded, "EURUSD", 1, 500, 7, 60);
        long mt5Trade = trade("mt5", mt5, "EURUSD", 1, 400, 6, 60);
        long later = trade("mt4", inGroup, "EURUSD", 1, 900, -5, 60); // closes after the run's time

        String single = "single-" + server;
        Long singleId = add(rule(single, "bbiRules", Arrays.asList("1", "2", "5"), "platforms", Collections.singletonList("MT4"),
                "groupCodes", Collections.singletonList("G-" + server), "singleProfit", 100));
        Long dailyId = add(rule("daily-" + server, "bbiRules", Arrays.asList("6"), "sumProfitType", 1, "sumProfit", 150,
                "excludeLogins", Collections.singletonList(excluded + ":" + server)));

        // Running twice shows that the second pass records none of the already recorded trades
        // again.
        controller.scheduleBbiRuleStatistics();
        controller.scheduleBbiRuleStatistics();

        // The single rule needs MT4, group G-server and a profit of at least 100: small fails on
        // profit, otherGroup on group and mt5Trade on platform, while excludedTrade passes because
        // only the daily rule excludes its account.
        assertEquals(Arrays.asList(big, excludedTrade), hits(singleId));
        // With no platform or group filter, the daily rule records every trade of an account whose
        // day adds to 150 or more. inGroup's 200 + 10 = 210 brings in small as well, and the
        // excluded account's trade is left out.
        assertEquals(Arrays.asList(big, small, otherGroup, mt5Trade), hits(dailyId));
        // All of the daily rule's records share one serial, so the second run added no batch of
        // its own.
        assertEquals(1, (int) jdbc.queryForObject("select count(distinct serial) from risk_bbi_record where bbi_id = ?", Integer.class, dailyId));
        assertTrue(jdbc.queryForObject("select content from risk_bbi_record where bbi_id = ? limit 1", String.class, singleId).contains("<table"));

        JmsTemplate jms = new JmsTemplate(connectionFactory);
        jms.setReceiveTimeout(2000);
        JSONObject mail = null;
        // The receive waits up to 2 s per message and skips mails for other subjects, such as
        // other rules or earlier runs, until the subject equals the single rule's name; if none
        // arrives, mail stays null and the next assertion fails.
        for (Object message; mail == null && (message = jms.receive("SYS_EMAIL_SEND")) != null; ) {
            JSONObject json = JSON.parseObject(((TextMessage) message).getText());
            mail = single.equals(json.getString("subject")) ? json : null;
        }
        assertEquals("RISK_BBI_RULE_CALLBACK", mail.getString("callbackMq"));
        assertTrue(mail.getString("content").contains("<td>" + big + "</td>"));
        // Deactivating this server's rules and deleting the future trade keeps later timer runs,
        // which would otherwise reach that trade once its close time passes, from recording
        // anything for this test.
        jdbc.update("update risk_bbi set valid = 0 where name like ?", "%" + server);
        jdbc.update("delete from mt4_trades where `order` = ? and server = ?", later, server);
    }

    @Test
    public void eachRuleNumberFiltersTradesAndAccounts() throws Exception {
        long cn = account("mt4", "G", "CN", 300);
        long us = account("mt4", "G", "US", 110);
        // Each account gets a 100 deposit a day back; cn holds 300 and us holds 110.
        jdbc.update("insert into deposits (platform, login, server, amount, deposit_time) values ('MT4', ?, ?, 100, NOW() - INTERVAL 1 DAY),"
                + " ('MT4', ?, ?, 100, NOW() - INTERVAL 1 DAY)", cn, server, us, server);
        long eur = trade("mt4", cn, "EURUSD", 1, 30, 10, 60);
        long gold = trade("mt4", cn, "XAUUSD", 5, 30, 9, 7200);
        long small = trade("mt4", us, "EURUSD", 0.5, 30, 8, 60);
        // Adding 80 to small's 30 gives us a week total of 110, over the weekly limit of 100,
        // while its day total stays 30; for cn, 30 + 30 = 60, so the daily rule stays empty.
        trade("mt4", us, "EURUSD", 1, 80, 3 * 24 * 60, 60); // before the monitor start, counted in the week only

        Map<String, List<Long>> expected = new HashMap<>();
        Map<String, Long> ids = new HashMap<>();
        ids.put("3", add(rule("r3-" + server, "bbiRules", Arrays.asList("3"), "logins", Collections.singletonList(us + ":" + server))));
        expected.put("3", Arrays.asList(small));
        ids.put("4", add(rule("r4-" + server, "bbiRules", Arrays.asList("4"), "countrys", Collections.singletonList("CN"))));
        expected.put("4", Arrays.asList(eur, gold));
        ids.put("6day", add(rule("r6d-" + server, "bbiRules", Arrays.asList("6"), "sumProfitType", 1, "sumProfit", 100)));
        expected.put("6day", Collections.<Long>emptyList());
        ids.put("6week", add(rule("r6w-" + server, "bbiRules", Arrays.asList("6"), "sumProfitType", 2, "sumProfit", 100)));
        expected.put("6week", Arrays.asList(small));
        // cn closed two trades today and us one, so only cn's eur and gold reach a count of 2.
        ids.put("7", add(rule("r7-" + server, "bbiRules", Arrays.asList("7"), "sumCountType", 1, "sumCount", 2)));
        expected.put("7", Arrays.asList(eur, gold));
        // Volumes 1, 5 and 0.5 against 0.8 to 2 leave only eur; durations of 60, 7200 and 60 s
        // against 3600 to 10000 leave only gold.
        ids.put("8", add(rule("r8-" + server, "bbiRules", Arrays.asList("8"), "singleVolumeMin", 0.8, "singleVolumeMax", 2)));
        expected.put("8", Arrays.asList(eur));
        ids.put("9", add(rule("r9-" + server, "bbiRules", Arrays.asList("9"), "durationTimeMin", 3600, "durationTimeMax", 10000)));
        expected.put("9", Arrays.asList(gold));
        ids.put("10", add(rule("r10-" + server, "bbiRules", Arrays.asList("10"), "symbols", Collections.singletonList("XAUUSD"))));
        expected.put("10", Arrays.asList(gold));
        Long ratioId = add(rule("r12-" + server, "bbiRules", Arrays.asList("3", "12"), "ratio", 50, "frequency", 4,
                "logins", Arrays.asList(cn + ":" + server, us + ":" + server)));

        Thread.sleep(1100);
        // scheduleBbi runs before the rule checks, as in the balance test, where it fills
        // risk_balance_statistics from users and deposits.
        controller.scheduleBbi();
        controller.scheduleBbiRuleStatistics();
        controller.scheduleBbiRuleStatistics();

        for (Map.Entry<String, Long> id : ids.entrySet()) {
            assertEquals("rule " + id.getKey(), expected.get(id.getKey()), hits(id.getValue()));
        }
        // queryForMap demands exactly one row: rule 12 records the cn account with no order, and
        // us, also listed, gets none.
        Map<String, Object> account = jdbc.queryForMap("select login, `order` from risk_bbi_record where bbi_id = ?", ratioId);
        assertEquals(cn, ((Number) account.get("login")).longValue());
        assertNull(account.get("order"));
        jdbc.update("update risk_bbi set valid = 0 where name like ?", "%" + server);
    }

    @Test
    public void theMailServiceAnswerIsLogged() throws Exception {
        new JmsTemplate(connectionFactory).convertAndSend("RISK_BBI_RULE_CALLBACK", "answer-" + server);
        // Polls the captured console for up to 50 × 100 ms = 5 s until the listener on the
        // callback queue has logged the message.
        for (int i = 0; i < 50 && !output.toString().contains("answer-" + server); i++) {
            Thread.sleep(100);
        }
        assertTrue(output.toString().contains("answer-" + server));
    }
}
