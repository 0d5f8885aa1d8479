/*
 * Drives the group-leverage endpoints. These cover one-off leverage windows per MT group code,
 * with per-symbol rules and excluded logins; weekly schedules that a timer turns into such
 * windows; and named symbol groups. Codes and names come from code(), which appends the nanosecond
 * clock so rows from different runs don't meet. The schedule test calls the scheduled service's
 * addRiskGroupLeverage directly with chosen dates, so the windows it checks follow from those
 * dates rather than the current clock.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.crm.riskbbi.service.impl.RiskGroupLeverageScheduledServiceImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RiskGroupLeverageTest extends ApplicationTestBase {
    /**
     * Two rules: symbol 1 at risk 50 and normal 100, and symbol 2 at risk 20 and normal 200. The
     * tests check the count 2 and the first rule's riskLeverage of 50.
     */
    private static final String RULES = "[{\"symbolId\":1,\"riskLeverage\":50,\"normalLeverage\":100},"
            + "{\"symbolId\":2,\"riskLeverage\":20,\"normalLeverage\":200}]";

    /**
     * Injected so the test can run the weekly step with a fixed date.
     */
    @Autowired
    private RiskGroupLeverageScheduledServiceImpl scheduledService;

    private static String code(String head) {
        return head + System.nanoTime();
    }

    /**
     * groupCodes and excludeLogins are spliced in as raw JSON arrays, so callers can pass blank
     * codes and badly formed logins. The window is fixed from 2030-01-06 09:30 to 2030-01-08
     * 18:00.
     */
    private JSONObject addLeverage(String groupCodes, String excludeLogins) {
        return post("/risk/group/leverage/manager/add", "{\"groupCodes\":" + groupCodes + ",\"platform\":\"MT4\","
                + "\"startTime\":\"2030-01-06T09:30:00\",\"endTime\":\"2030-01-08T18:00:00\","
                + "\"excludeLogins\":" + excludeLogins + ",\"rules\":" + RULES + "}");
    }

    /**
     * queryForObject throws unless exactly one row matches, so this also asserts that each code is
     * stored once.
     */
    private Long leverageId(String groupCode) {
        return jdbc.queryForObject("select id from risk_group_leverage where group_code = ?", Long.class, groupCode);
    }

    @Test
    public void groupLeverageIsAddedPerTrimmedGroupCodeListedShownUpdatedAndDeleted() {
        // MT group codes hold backslashes, which the list's search escapes
        String g1 = code("LEVA"), g2 = code("real\\LEVB"), g2Json = g2.replace("\\", "\\\\");
        // The first code is sent padded as " g1 " and found below by g1 exactly, so codes are
        // stored trimmed.
        assertEquals("success", addLeverage("[\" " + g1 + " \",\"" + g2Json + "\",\"  \"]", "[\"9001:srv1\"]").getString("code"));
        Long id1 = leverageId(g1), id2 = leverageId(g2);
        // The serial starts with GROUPLEVERAGE and ends with the group code; the serial itself is
        // the assert's failure message.
        String serial = jdbc.queryForObject("select serial from risk_group_leverage where id = ?", String.class, id1);
        assertTrue(serial, serial.startsWith("GROUPLEVERAGE") && serial.endsWith(g1));

        // g2Json doubles each backslash for JSON. The search for g2 must return just its own row.
        JSONObject list = post("/risk/group/leverage/manager/search/list", "{\"groupCode\":\"" + g2Json + "\",\"pageNum\":1,\"pageSize\":10}");
        assertEquals(1, list.getJSONObject("pager").getIntValue("total"));
        assertEquals(g2, list.getJSONArray("data").getJSONObject(0).getString("groupCode"));

        // excludeLogins comes back as one string, here "9001:srv1", while rules come back as an
        // array in the order sent.
        JSONObject single = post("/risk/group/leverage/manager/search/single", "{\"id\":" + id1 + "}").getJSONObject("data");
        assertEquals(g1, single.getString("groupCode"));
        assertEquals("9001:srv1", single.getString("excludeLogins"));
        assertEquals(2, single.getJSONArray("rules").size());
        assertEquals(50, single.getJSONArray("rules").getJSONObject(0).getIntValue("riskLeverage"));

        // another row's group code is refused; the row's own code with new rules and logins replaces them
        String update = "{\"id\":" + id1 + ",\"groupCode\":\"%s\",\"platform\":\"MT4\",\"excludeLogins\":[\"9002:srv2\"],"
                + "\"rules\":[{\"symbolId\":3,\"riskLeverage\":10,\"normalLeverage\":100}]}";
        assertEquals("custom_group_code_is_exist", post("/risk/group/leverage/manager/update", String.format(update, g2Json)).getString("message"));
        // Trimmed, the padded code is the row's own, so the update passes. Afterward one rule
        // (symbol 3) and one exclude login (9002:srv2) remain.
        assertEquals("success", post("/risk/group/leverage/manager/update", String.format(update, " " + g1 + " ")).getString("code"));
        single = post("/risk/group/leverage/manager/search/single", "{\"id\":" + id1 + "}").getJSONObject("data");
        assertEquals("9002:srv2", single.getString("excludeLogins"));
        assertEquals(1, single.getJSONArray("rules").size());
        assertEquals(3, single.getJSONArray("rules").getJSONObject(0).getIntValue("symbolId"));

        // Deleting both ids also clears their rule and exclude-login rows, as the three counts
        // check.
        assertEquals("success", post("/risk/group/leverage/manager/delete", "{\"ids\":[" + id1 + "," + id2 + "]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_group_leverage where id in (?, ?)", id1, id2));
        assertEquals(0, count("select count(*) from risk_group_leverage_rule where group_leverage_id in (?, ?)", id1, id2));
        assertEquals(0, count("select count(*) from risk_group_leverage_exclude_login where group_leverage_id in (?, ?)", id1, id2));
    }

    @Test
    public void groupLeverageWithoutGroupCodeOrWithBadExcludeLoginIsRefused() {
        String g = code("LEVN");
        // With only blank codes, the reply's code field itself is "groupCodes is null". An exclude
        // login without ":server" gives a message saying the exclude-account format is wrong.
        // Neither call makes a row for g.
        assertEquals("groupCodes is null", addLeverage("[\" \",\"\"]", "[]").getString("code"));
        assertEquals("排除账号格式错误", addLeverage("[\"" + g + "\"]", "[\"9001\"]").getString("message"));
        assertEquals(0, count("select count(*) from risk_group_leverage where group_code = ?", g));
    }

    @Test
    public void scheduleIsListedAndItsTimerMakesTheComingWindowOnceAWeek() throws Exception {
        String g1 = code("LEVS"), g2 = code("LEVT");
        // Sunday (7) to Tuesday (2), across the week's end
        assertEquals("success", post("/risk/group/leverage/scheduled/manager/add", "{\"platform\":\"MT5\",\"groupCodes\":[\"" + g1
                + "\",\" " + g2 + "\"],\"startWeekday\":7,\"endWeekday\":2,\"startTime\":\"1970-01-01T09:30:00\","
                + "\"endTime\":\"1970-01-01T18:00:00\",\"rules\":" + RULES + "}").getString("code"));
        // The codes are stored trimmed and joined by a comma, so the schedule is found by "g1,g2".
        Long id = jdbc.queryForObject("select id from risk_group_leverage_scheduled where group_codes = ?", Long.class, g1 + "," + g2);
        // Monday (1) only, made on the Sunday before
        String g3 = code("LEVM");
        // A Monday-only schedule with no rules, used below to see its window made by the Sunday
        // run.
        post("/risk/group/leverage/scheduled/manager/add", "{\"platform\":\"MT4\",\"groupCodes\":[\"" + g3 + "\"],\"startWeekday\":1,"
                + "\"endWeekday\":1,\"startTime\":\"1970-01-01T01:00:00\",\"endTime\":\"1970-01-01T23:00:00\",\"rules\":[]}");

        JSONObject list = post("/risk/group/leverage/scheduled/manager/search/list", "{\"platform\":\"MT5\",\"pageNum\":1,\"pageSize\":100}");
        // The check is at least 1, since other runs' MT5 schedules can share the list.
        assertTrue(list.getJSONObject("pager").getIntValue("total") >= 1);
        JSONObject single = post("/risk/group/leverage/scheduled/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        // the list gives the clock times as the single search does
        assertEquals(single.getString("endTime"), list.getJSONArray("data").getJSONObject(0).getString("endTime"));
        // groupCodes comes back as an array, with the trimmed g2 second.
        assertEquals(g2, single.getJSONArray("groupCodes").getString(1));
        assertEquals(2, single.getJSONArray("rules").size());

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Joins each window's start and end as "start/end", so one string comparison checks both.
        String windows = "select concat(date_format(start_time, '%Y-%m-%d %H:%i:%s'), '/', date_format(end_time, '%Y-%m-%d %H:%i:%s'))"
                + " from risk_group_leverage where group_code = ?";
        // Friday: tomorrow is Saturday (6), not the schedule's day
        scheduledService.addRiskGroupLeverage(day.parse("2030-01-04 12:00"));
        assertEquals(0, count("select count(*) from risk_group_leverage where group_code = ?", g1));
        // Saturday: tomorrow is Sunday (7); the window runs from Sunday 09:30 to Tuesday 18:00
        scheduledService.addRiskGroupLeverage(day.parse("2030-01-05 12:00"));
        assertEquals("2030-01-06 09:30:00/2030-01-08 18:00:00", jdbc.queryForObject(windows, String.class, g1));
        assertEquals("2030-01-06 09:30:00/2030-01-08 18:00:00", jdbc.queryForObject(windows, String.class, g2));
        Long leverageId = leverageId(g1);
        // The window copies the schedule's two rules, and last_time is set to the run's date.
        assertEquals(2, count("select count(*) from risk_group_leverage_rule where group_leverage_id = ?", leverageId));
        assertEquals("2030-01-05", jdbc.queryForObject("select date_format(last_time, '%Y-%m-%d') from risk_group_leverage_scheduled where id = ?", String.class, id));
        // the next run of the same day and a run a day later make nothing more for it; a week later the next window comes
        scheduledService.addRiskGroupLeverage(day.parse("2030-01-05 12:01"));
        scheduledService.addRiskGroupLeverage(day.parse("2030-01-06 12:00"));
        // g1 still has one window after both runs. The Sunday 2030-01-06 run made g3's window for
        // Monday 2030-01-07, 01:00 to 23:00.
        assertEquals(1, count("select count(*) from risk_group_leverage where group_code = ?", g1));
        assertEquals("2030-01-07 01:00:00/2030-01-07 23:00:00", jdbc.queryForObject(windows, String.class, g3));
        // Saturday 2030-01-12 is a week later, so a second g1 window follows for Sunday the 13th
        // to Tuesday the 15th; ordering by id puts it last.
        scheduledService.addRiskGroupLeverage(day.parse("2030-01-12 12:00"));
        List<String> all = jdbc.queryForList(windows + " order by id", String.class, g1);
        assertEquals(2, all.size());
        assertEquals("2030-01-13 09:30:00/2030-01-15 18:00:00", all.get(1));

        Long mondayId = jdbc.queryForObject("select id from risk_group_leverage_scheduled where group_codes = ?", Long.class, g3);
        assertEquals("success", post("/risk/group/leverage/scheduled/manager/delete", "{\"ids\":[" + id + "," + mondayId + "]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_group_leverage_scheduled where id in (?, ?)", id, mondayId));
    }

    @Test
    public void symbolGroupIsAddedListedUpdatedWithItsDetailsAndDeleted() {
        // Two groups with the same symbols, so name uniqueness can be checked on both add and
        // update.
        String name = code("LEVSYM"), other = code("LEVSYM");
        String add = "{\"name\":\"%s\",\"symbols\":[{\"symbol\":\"EURUSD\"},{\"symbol\":\"XAUUSD\"}]}";
        assertEquals("success", post("/risk/group/leverage/symbol/manager/add", String.format(add, name)).getString("code"));
        assertEquals("success", post("/risk/group/leverage/symbol/manager/add", String.format(add, other)).getString("code"));
        assertEquals("name_exist_error", post("/risk/group/leverage/symbol/manager/add", String.format(add, name)).getString("message"));
        Long id = jdbc.queryForObject("select id from risk_group_leverage_symbol where name = ?", Long.class, name);

        JSONObject list = post("/risk/group/leverage/symbol/manager/search/list", "{\"name\":\"" + name + "\",\"pageNum\":1,\"pageSize\":10}");
        assertEquals(1, list.getJSONObject("pager").getIntValue("total"));
        // In the list, symbols are plain strings in the order sent, with XAUUSD second.
        assertEquals("XAUUSD", list.getJSONArray("data").getJSONObject(0).getJSONArray("symbols").getString(1));

        String update = "{\"id\":" + id + ",\"name\":\"%s\",\"symbols\":[{\"symbol\":\"GBPUSD\"}]}";
        // Renaming to the other group's name is refused with name_exist_error. Keeping the group's
        // own name with a new list replaces EURUSD and XAUUSD with GBPUSD, both in symbols and in
        // details.
        assertEquals("name_exist_error", post("/risk/group/leverage/symbol/manager/update", String.format(update, other)).getString("message"));
        assertEquals("success", post("/risk/group/leverage/symbol/manager/update", String.format(update, name)).getString("code"));
        JSONObject single = post("/risk/group/leverage/symbol/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals("GBPUSD", single.getJSONArray("symbols").getString(0));
        assertEquals(1, single.getJSONArray("details").size());
        assertEquals("GBPUSD", single.getJSONArray("details").getJSONObject(0).getString("symbol"));

        // The unpaged list returns groups from every run. The loop keeps the one with this test's
        // name; if none matches, mine stays null and the next line throws.
        JSONArray all = post("/risk/group/leverage/symbol/manager/list", "{}").getJSONArray("data");
        JSONObject mine = null;
        for (int i = 0; i < all.size(); i++) {
            if (name.equals(all.getJSONObject(i).getString("name"))) {
                mine = all.getJSONObject(i);
            }
        }
        assertEquals(1, mine.getJSONArray("details").size());

        Long otherId = jdbc.queryForObject("select id from risk_group_leverage_symbol where name = ?", Long.class, other);
        assertEquals("success", post("/risk/group/leverage/symbol/manager/delete", "{\"ids\":[" + id + "," + otherId + "]}").getString("code"));
        // Deleting both groups removes their detail rows, and the search then has a null data
        // field rather than an empty array.
        assertEquals(0, count("select count(*) from risk_group_leverage_symbol_detail where symbol_id in (?, ?)", id, otherId));
        assertNull(post("/risk/group/leverage/symbol/manager/search/list", "{\"name\":\"" + name + "\",\"pageNum\":1,\"pageSize\":10}").get("data"));
    }
}
