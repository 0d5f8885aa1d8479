/*
 * Covers leverage rules, weekly leverage schedules and named leverage groups, reusing unique and
 * weekdayIn from RiskSymbolGtcPendingTest. Each rule holds a risk and a normal leverage per
 * symbol, a start and end time, and a platform that is MT4 when the add body names none. The
 * schedule test checks that a schedule due tomorrow makes rows starting on its start weekday and
 * time and ending on its end weekday and time. It runs once per seven days, and again as soon as
 * the schedule is edited, even on the same day.
 */
package com.crm.riskbbi;

import static com.crm.riskbbi.RiskSymbolGtcPendingTest.unique;
import static com.crm.riskbbi.RiskSymbolGtcPendingTest.weekdayIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.crm.riskbbi.service.impl.RiskSymbolLeverageScheduledServiceImpl;

import java.sql.Timestamp;
import java.time.LocalDate;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RiskSymbolLeverageTest extends ApplicationTestBase {
    private static final String PATH = "/risk/symbol/leverage";

    @Autowired
    private RiskSymbolLeverageScheduledServiceImpl scheduledService;

    private int rows(String symbol) {
        return jdbc.queryForObject("select count(*) from risk_symbol_leverage where symbol = ?", Integer.class, symbol);
    }

    /**
     * Both rules share one risk leverage, with normal leverage 100 for the first and 200 for the
     * second. Varying risk lets rows from an edited schedule be told apart, for example
     * risk_leverage 20 after the edit against 10 before.
     */
    private String rules(String s1, String s2, int risk) {
        return "[{\"symbol\":\"" + s1 + "\",\"riskLeverage\":" + risk + ",\"normalLeverage\":100},"
                + "{\"symbol\":\"" + s2 + "\",\"riskLeverage\":" + risk + ",\"normalLeverage\":200}]";
    }

    /**
     * The column name is concatenated into the SQL. The lookup filters on both symbol and
     * risk_leverage so that it still picks a single row once rows with other risk values exist.
     */
    private Timestamp time(String column, String symbol, int risk) {
        return jdbc.queryForObject("select " + column + " from risk_symbol_leverage where symbol = ? and risk_leverage = ?",
                Timestamp.class, symbol, risk);
    }

    @Test
    public void rulesAreAddedOnePerSymbolOnMt4UnlessToldEditedListedAndDeleted() {
        String s1 = unique("EU"), s2 = unique("XA"), s3 = unique("GB");
        // This body names no platform, and the listed row below reports MT4 for it.
        assertEquals("success", post(PATH + "/manager/add", "{\"startTime\":\"2030-01-02T03:04:05\","
                + "\"endTime\":\"2030-01-03T04:05:06\",\"symbols\":" + rules(s1, s2, 10) + "}").getString("code"));
        // Here the platform is given as MT5 and is kept, as the list check for s3 shows.
        assertEquals("success", post(PATH + "/manager/add", "{\"platform\":\"MT5\",\"startTime\":\"2030-01-02T03:04:05\","
                + "\"endTime\":\"2030-01-03T04:05:06\",\"symbols\":" + rules(s3, s3 + "B", 10) + "}").getString("code"));
        assertEquals(1, rows(s1));
        assertEquals(1, rows(s2));
        Long id = jdbc.queryForObject("select id from risk_symbol_leverage where symbol = ?", Long.class, s1);

        JSONObject row = post(PATH + "/manager/search/list", "{\"symbol\":\"" + s1 + "\"}").getJSONArray("data").getJSONObject(0);
        assertEquals("MT4", row.getString("platform"));
        // The serial starts with SL and ends with the symbol. It is also the assertion message.
        assertTrue(row.getString("serial"), row.getString("serial").startsWith("SL") && row.getString("serial").endsWith(s1));
        assertEquals(10, row.getIntValue("riskLeverage"));
        assertEquals(100, row.getIntValue("normalLeverage"));
        // The start and end statuses are checked together through their sum, which must be 0 for a
        // newly added rule.
        assertEquals(0, row.getIntValue("startStatus") + row.getIntValue("endStatus"));
        assertEquals("MT5", post(PATH + "/manager/search/list", "{\"symbol\":\"" + s3 + "\"}")
                .getJSONArray("data").getJSONObject(0).getString("platform"));

        // The update changes both leverages but keeps the serial, as the comparison with the
        // listed row's serial shows.
        assertEquals("success", post(PATH + "/manager/update", "{\"id\":" + id + ",\"symbol\":\"" + s1 + "\",\"platform\":\"MT4\","
                + "\"riskLeverage\":5,\"normalLeverage\":50,\"startTime\":\"2030-01-02T03:04:05\",\"endTime\":\"2030-01-03T04:05:06\"}").getString("code"));
        JSONObject single = post(PATH + "/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals(5, single.getIntValue("riskLeverage"));
        assertEquals(50, single.getIntValue("normalLeverage"));
        assertEquals(row.getString("serial"), single.getString("serial"));
        assertEquals("info_not_found", post(PATH + "/manager/update", "{\"id\":-1,\"symbol\":\"X\"}").getString("message"));
        assertEquals("info_not_found", post(PATH + "/manager/search/single", "{\"id\":-1}").getString("message"));

        // Deleting s1's id leaves s2's row, so rows added by one request are deleted one by one,
        // not as a batch.
        assertEquals("success", post(PATH + "/manager/delete", "{\"ids\":[" + id + "]}").getString("code"));
        assertEquals(0, rows(s1));
        assertEquals(1, rows(s2));
    }

    @Test
    public void scheduleDueTomorrowYieldsItsWindowOnceAWeekAndAgainWhenEdited() throws Exception {
        String s1 = unique("EU"), s2 = unique("XA"), other = unique("OT");
        // The window is reused for the first schedule, the rule-less schedule and the later
        // update. If today is Thursday, it runs from weekday 5 to weekday 7.
        String window = "\"startWeekday\":" + weekdayIn(1) + ",\"endWeekday\":" + weekdayIn(3)
                + ",\"startTime\":\"1970-01-01T08:00:00\",\"endTime\":\"1970-01-01T17:30:45\"";
        assertEquals("success", post(PATH + "/scheduled/manager/add", "{" + window + ",\"rules\":" + rules(s1, s2, 10) + "}").getString("code"));
        // This schedule starts today and ends tomorrow, and rows(other) stays 0 after the run. So
        // a window that has already begun today is not picked up.
        assertEquals("success", post(PATH + "/scheduled/manager/add", "{\"startWeekday\":" + weekdayIn(0) + ",\"endWeekday\":" + weekdayIn(1)
                + ",\"startTime\":\"1970-01-01T08:00:00\",\"endTime\":\"1970-01-01T17:30:45\",\"rules\":" + rules(other, other, 10) + "}").getString("code"));
        Long id = jdbc.queryForObject("select id from risk_symbol_leverage_scheduled where rules like ?", Long.class, "%" + s1 + "%");
        Long otherId = jdbc.queryForObject("select id from risk_symbol_leverage_scheduled where rules like ?", Long.class, "%" + other + "%");
        JSONArray rules = post(PATH + "/scheduled/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data").getJSONArray("rules");
        assertEquals(200, rules.getJSONObject(1).getIntValue("normalLeverage"));
        // Index 1 of the first page depends on the list's ordering and on the schedules already
        // stored.
        assertEquals(id, post(PATH + "/scheduled/manager/search/list", "{\"pageSize\":5}").getJSONArray("data").getJSONObject(1).getLong("id"));

        // a later schedule without rules stops the run after this one's rows are made
        post(PATH + "/scheduled/manager/add", "{" + window + "}");
        // The run must fail on the rule-less schedule. Deleting rows whose rules text is 'null'
        // clears it, so later runs complete.
        try {
            scheduledService.scheduleAddRiskSymbolLeverage();
            fail();
        } catch (NullPointerException expected) {
            jdbc.update("delete from risk_symbol_leverage_scheduled where rules = 'null'");
        }
        assertEquals(1, rows(s1));
        assertEquals(1, rows(s2));
        assertEquals(0, rows(other));
        // The start is tomorrow at 08:00 (start weekday), and the end is three days ahead at
        // 17:30:45 (end weekday), each built from its own weekday and time.
        assertEquals(LocalDate.now().plusDays(1).atTime(8, 0), time("start_time", s1, 10).toLocalDateTime());
        assertEquals(LocalDate.now().plusDays(3).atTime(17, 30, 45), time("end_time", s2, 10).toLocalDateTime());
        // The schedule named no platform, so its rows fall back to MT4.
        assertEquals("MT4", jdbc.queryForObject("select platform from risk_symbol_leverage where symbol = ?", String.class, s1));

        // On the same day, last_time is today and the run adds nothing.
        scheduledService.scheduleAddRiskSymbolLeverage();
        assertEquals(1, rows(s1));
        // Moving last_time seven days back makes the schedule due again: 1 row becomes 2.
        jdbc.update("update risk_symbol_leverage_scheduled set last_time = ? where id = ?", java.sql.Date.valueOf(LocalDate.now().minusDays(7)), id);
        scheduledService.scheduleAddRiskSymbolLeverage();
        assertEquals(2, rows(s1));
        // a missed week does not stop it
        jdbc.update("update risk_symbol_leverage_scheduled set last_time = ? where id = ?", java.sql.Date.valueOf(LocalDate.now().minusDays(14)), id);
        // Fourteen days back adds one batch, not two: 2 rows become 3.
        scheduledService.scheduleAddRiskSymbolLeverage();
        assertEquals(3, rows(s1));

        // Editing the schedule makes it due again even though last_time is today. The next run
        // adds a row with MT5 and risk 20, and the run after that adds none.
        assertEquals("success", post(PATH + "/scheduled/manager/update", "{\"id\":" + id + "," + window
                + ",\"platform\":\"MT5\",\"rules\":" + rules(s1, s2, 20) + "}").getString("code"));
        scheduledService.scheduleAddRiskSymbolLeverage();
        assertEquals(4, rows(s1));
        assertEquals("MT5", jdbc.queryForObject("select platform from risk_symbol_leverage where symbol = ? and risk_leverage = 20", String.class, s1));
        scheduledService.scheduleAddRiskSymbolLeverage();
        assertEquals(4, rows(s1));
        // An unknown schedule id is refused on update with info_not_found.
        assertEquals("info_not_found", post(PATH + "/scheduled/manager/update", "{\"id\":-1}").getString("message"));

        assertEquals("success", post(PATH + "/scheduled/manager/delete", "{\"ids\":[" + id + "," + otherId + "]}").getString("code"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_symbol_leverage_scheduled where id in (?, ?)", Integer.class, id, otherId));
    }

    @Test
    public void symbolGroupsKeepNamesApartAndReplaceDetailsOnUpdate() {
        String name = unique("group"), name2 = unique("group"), s1 = unique("EU"), s2 = unique("XA"), s3 = unique("GB");
        String group = PATH + "/symbol";
        assertEquals("success", post(group + "/manager/add", "{\"name\":\"" + name + "\",\"symbols\":" + rules(s1, s2, 10) + "}").getString("code"));
        // A repeated group name is refused with name_exist_error on add.
        assertEquals("name_exist_error", post(group + "/manager/add", "{\"name\":\"" + name + "\",\"symbols\":" + rules(s3, s3, 10) + "}").getString("message"));
        Long id = jdbc.queryForObject("select id from risk_symbol_leverage_symbol where name = ?", Long.class, name);
        assertEquals(1, post(group + "/manager/search/list", "{\"name\":\"" + name + "\"}").getJSONObject("pager").getIntValue("total"));

        // The update keeps the same name and replaces the details: only s3, with normal leverage
        // 300, remains.
        assertEquals("success", post(group + "/manager/update", "{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"symbols\":[{\"symbol\":\"" + s3 + "\",\"riskLeverage\":30,\"normalLeverage\":300}]}").getString("code"));
        JSONObject single = post(group + "/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals(s3, String.join(",", single.getJSONArray("symbols").toJavaList(String.class)));
        assertEquals(1, single.getJSONArray("details").size());
        assertEquals(300, single.getJSONArray("details").getJSONObject(0).getIntValue("normalLeverage"));
        assertEquals("info_not_found", post(group + "/manager/search/single", "{\"id\":-1}").getString("message"));

        assertEquals("success", post(group + "/manager/add", "{\"name\":\"" + name2 + "\",\"symbols\":" + rules(s1, s2, 10) + "}").getString("code"));
        Long id2 = jdbc.queryForObject("select id from risk_symbol_leverage_symbol where name = ?", Long.class, name2);
        // Renaming the second group to the first group's name is refused, while keeping its own
        // name was accepted above.
        assertEquals("name_exist_error", post(group + "/manager/update", "{\"id\":" + id2 + ",\"name\":\"" + name
                + "\",\"symbols\":" + rules(s1, s2, 10) + "}").getString("message"));

        JSONObject whole = null;
        // Scans the whole unpaged list for name2. whole stays null if it is absent, so the
        // following assertions would throw.
        for (Object o : post(group + "/manager/list", "{}").getJSONArray("data")) {
            if (name2.equals(((JSONObject) o).getString("name"))) whole = (JSONObject) o;
        }
        assertEquals(s1 + "," + s2, String.join(",", whole.getJSONArray("symbols").toJavaList(String.class)));
        // Details keep the order sent, so index 1 is s2 with normal leverage 200.
        assertEquals(200, whole.getJSONArray("details").getJSONObject(1).getIntValue("normalLeverage"));

        assertEquals("success", post(group + "/manager/delete", "{\"ids\":[" + id + "," + id2 + "]}").getString("code"));
        // Deleting both groups also removes their detail rows.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_symbol_leverage_symbol_detail where symbol_id in (?, ?)", Integer.class, id, id2));
    }
}
