/*
 * Covers GTC pending rules, their weekly schedules, and named symbol groups. Manager endpoints are
 * driven with JSON bodies, while the scheduled job is called directly on the autowired service so
 * a test can run it on demand. Symbols and names get a System.nanoTime suffix through unique, so
 * counts by symbol only see the current test's rows. The schedule test ties these together: a
 * schedule whose weekday is tomorrow turns its rules into rule rows starting tomorrow at its time.
 * It stamps last_time with today and runs again only once that stamp is at least seven days old.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.crm.riskbbi.service.impl.RiskSymbolGtcPendingScheduledServiceImpl;

import java.sql.Timestamp;
import java.time.LocalDate;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RiskSymbolGtcPendingTest extends ApplicationTestBase {
    private static final String PATH = "/risk/symbol/gtc/pending";

    @Autowired
    private RiskSymbolGtcPendingScheduledServiceImpl scheduledService;

    /**
     * Static and package-visible so RiskSymbolLeverageTest can import it; unique("EU") gives EU
     * followed by the nanoTime digits, making each symbol or name distinct across runs.
     */
    static String unique(String head) {
        return head + System.nanoTime();
    }

    /** The schedules number weekdays 1 (Monday) .. 7 (Sunday). */
    static int weekdayIn(int days) {
        // DayOfWeek.getValue already numbers Monday 1 through Sunday 7, so no shift is needed. The
        // value wraps past Sunday: if today is Saturday, weekdayIn(1) is 7 and weekdayIn(2) is 1.
        return LocalDate.now().plusDays(days).getDayOfWeek().getValue();
    }

    private int rows(String symbol) {
        // Matches the symbol exactly, so the unique suffix keeps rows from other tests or runs out
        // of the count.
        return jdbc.queryForObject("select count(*) from risk_symbol_gtc_pending where symbol = ?", Integer.class, symbol);
    }

    /**
     * Two rules with different gtcPending values, 1 for the first symbol and 2 for the second, so
     * a row can be tied back to the rule that made it.
     */
    private String rules(String s1, String s2) {
        return "[{\"symbol\":\"" + s1 + "\",\"gtcPending\":1},{\"symbol\":\"" + s2 + "\",\"gtcPending\":2}]";
    }

    @Test
    public void rulesAreAddedOnePerSymbolEditedListedAndDeleted() {
        String s1 = unique("EU"), s2 = unique("XA");
        // One add with two symbols must give one row per symbol, both sharing the body's
        // startTime.
        assertEquals("success", post(PATH + "/manager/add",
                "{\"startTime\":\"2030-01-02T03:04:05\",\"symbols\":" + rules(s1, s2) + "}").getString("code"));
        assertEquals(1, rows(s1));
        assertEquals(1, rows(s2));
        Long id = jdbc.queryForObject("select id from risk_symbol_gtc_pending where symbol = ?", Long.class, s1);
        String serial = jdbc.queryForObject("select serial from risk_symbol_gtc_pending where id = ?", String.class, id);
        // The serial starts with SGP and ends with the symbol. It is also the assertion message,
        // so a failure prints the actual value.
        assertTrue(serial, serial.startsWith("SGP") && serial.endsWith(s1));

        JSONObject page = post(PATH + "/manager/search/list", "{\"symbol\":\"" + s2 + "\"}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(2, page.getJSONArray("data").getJSONObject(0).getIntValue("gtcPending"));

        // The update sets gtcPending to 0 but leaves the serial and the status of 1 untouched, as
        // the single lookup that follows checks.
        assertEquals("success", post(PATH + "/manager/update", "{\"id\":" + id + ",\"symbol\":\"" + s1
                + "\",\"gtcPending\":0,\"startTime\":\"2030-01-02T03:04:05\"}").getString("code"));
        JSONObject single = post(PATH + "/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals(0, single.getIntValue("gtcPending"));
        assertEquals(1, single.getIntValue("gtcPendingStatus"));
        assertEquals(serial, single.getString("serial"));
        // An unknown id is refused with info_not_found even though a symbol is supplied.
        assertEquals("info_not_found", post(PATH + "/manager/update", "{\"id\":-1,\"symbol\":\"X\"}").getString("message"));

        Long id2 = jdbc.queryForObject("select id from risk_symbol_gtc_pending where symbol = ?", Long.class, s2);
        assertEquals("success", post(PATH + "/manager/delete", "{\"ids\":[" + id + "," + id2 + "]}").getString("code"));
        assertEquals(0, rows(s1) + rows(s2));
    }

    @Test
    public void scheduleDueTomorrowYieldsItsRowsOnceAWeek() throws Exception {
        String s1 = unique("EU"), s2 = unique("XA"), other = unique("OT");
        // One schedule is due tomorrow and the other in two days. Only the time of day, 09:30:15,
        // matters for the rows made, as the start_time check below shows.
        assertEquals("success", post(PATH + "/scheduled/manager/add", "{\"weekday\":" + weekdayIn(1)
                + ",\"time\":\"1970-01-01T09:30:15\",\"rules\":" + rules(s1, s2) + "}").getString("code"));
        assertEquals("success", post(PATH + "/scheduled/manager/add", "{\"weekday\":" + weekdayIn(2)
                + ",\"time\":\"1970-01-01T09:30:15\",\"rules\":" + rules(other, other + "B") + "}").getString("code"));
        // The unique symbol appears in the stored rules text, so a LIKE match finds exactly the
        // schedule that carries it.
        Long id = jdbc.queryForObject("select id from risk_symbol_gtc_pending_scheduled where rules like ?", Long.class, "%" + s1 + "%");
        Long otherId = jdbc.queryForObject("select id from risk_symbol_gtc_pending_scheduled where rules like ?", Long.class, "%" + other + "%");

        // Single returns the rules as a parsed array in the order they were sent, so index 1 holds
        // s2 with gtcPending 2.
        JSONArray rules = post(PATH + "/scheduled/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data").getJSONArray("rules");
        assertEquals(2, rules.size());
        assertEquals(s2, rules.getJSONObject(1).getString("symbol"));
        assertEquals(2, rules.getJSONObject(1).getIntValue("gtcPending"));
        // Taking index 1 of the first page to be this schedule depends on the list's ordering and
        // on the schedules already in the table. The time comes back as the clock part alone.
        JSONObject listed = post(PATH + "/scheduled/manager/search/list", "{\"pageSize\":5}").getJSONArray("data").getJSONObject(1);
        assertEquals(id, listed.getLong("id"));
        assertEquals("09:30:15", listed.getString("time"));
        assertEquals(s1, listed.getJSONArray("rules").getJSONObject(0).getString("symbol"));

        // a later schedule without rules stops the run after this one's rows are made
        post(PATH + "/scheduled/manager/add", "{\"weekday\":" + weekdayIn(1) + ",\"time\":\"1970-01-01T09:30:15\"}");
        // The run has to throw for the rule-less schedule. Catching the exception and deleting
        // rows whose rules column holds the text 'null' removes that schedule, so the later runs
        // in this test complete.
        try {
            scheduledService.scheduleAddRiskSymbolGtcPending();
            fail();
        } catch (NullPointerException expected) {
            jdbc.update("delete from risk_symbol_gtc_pending_scheduled where rules = 'null'");
        }
        // The due schedule's rows exist even though the run failed. The schedule due in two days
        // made none.
        assertEquals(1, rows(s1));
        assertEquals(1, rows(s2));
        assertEquals(0, rows(other));
        Timestamp start = jdbc.queryForObject("select start_time from risk_symbol_gtc_pending where symbol = ?", Timestamp.class, s1);
        // start_time joins tomorrow's date with the schedule's 09:30:15, gtc_pending copies the
        // rule's value 1, and the schedule's last_time becomes today's date.
        assertEquals(LocalDate.now().plusDays(1).atTime(9, 30, 15), start.toLocalDateTime());
        assertEquals(1, (int) jdbc.queryForObject("select gtc_pending from risk_symbol_gtc_pending where symbol = ?", Integer.class, s1));
        assertEquals(java.sql.Date.valueOf(LocalDate.now()), jdbc.queryForObject(
                "select last_time from risk_symbol_gtc_pending_scheduled where id = ?", java.sql.Date.class, id));

        // A second run on the same day adds nothing, because last_time is already today.
        scheduledService.scheduleAddRiskSymbolGtcPending();
        assertEquals(1, rows(s1));
        // Stamped six days ago: not yet due; seven days ago: due again.
        jdbc.update("update risk_symbol_gtc_pending_scheduled set last_time = ? where id = ?", java.sql.Date.valueOf(LocalDate.now().minusDays(6)), id);
        // With last_time six days back, the count stays at 1.
        scheduledService.scheduleAddRiskSymbolGtcPending();
        assertEquals(1, rows(s1));
        jdbc.update("update risk_symbol_gtc_pending_scheduled set last_time = ? where id = ?", java.sql.Date.valueOf(LocalDate.now().minusDays(7)), id);
        // With last_time seven days back, the count rises from 1 to 2.
        scheduledService.scheduleAddRiskSymbolGtcPending();
        assertEquals(2, rows(s1));
        // a missed week does not stop it
        jdbc.update("update risk_symbol_gtc_pending_scheduled set last_time = ? where id = ?", java.sql.Date.valueOf(LocalDate.now().minusDays(14)), id);
        // Fourteen days back still adds a single batch, not one per missed week: the count goes
        // from 2 to 3.
        scheduledService.scheduleAddRiskSymbolGtcPending();
        assertEquals(3, rows(s1));

        assertEquals("success", post(PATH + "/scheduled/manager/delete", "{\"ids\":[" + id + "," + otherId + "]}").getString("code"));
        // Deleting by id removes both schedules, including the one due in two days that never
        // produced rows.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_symbol_gtc_pending_scheduled where id in (?, ?)", Integer.class, id, otherId));
    }

    @Test
    public void symbolGroupsKeepNamesApartAndReplaceDetailsOnUpdate() {
        String name = unique("group"), name2 = unique("group"), s1 = unique("EU"), s2 = unique("XA"), s3 = unique("GB");
        String group = PATH + "/symbol";
        // Group names must be unique: the second add with the same name is refused with
        // name_exist_error, and the count that follows shows no second group was saved.
        assertEquals("success", post(group + "/manager/add", "{\"name\":\"" + name + "\",\"symbols\":" + rules(s1, s2) + "}").getString("code"));
        assertEquals("name_exist_error", post(group + "/manager/add", "{\"name\":\"" + name + "\",\"symbols\":" + rules(s3, s3) + "}").getString("message"));
        assertEquals(1, (int) jdbc.queryForObject("select count(*) from risk_symbol_gtc_pending_symbol where name = ?", Integer.class, name));
        Long id = jdbc.queryForObject("select id from risk_symbol_gtc_pending_symbol where name = ?", Long.class, name);

        JSONObject page = post(group + "/manager/search/list", "{\"name\":\"" + name + "\"}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        // The list reports symbols as a plain array in the order sent, joined here into "s1,s2"
        // for comparison.
        assertEquals(s1 + "," + s2, String.join(",", page.getJSONArray("data").getJSONObject(0).getJSONArray("symbols").toJavaList(String.class)));

        // The update keeps the group's own name, which is accepted, so the name check ignores the
        // row being updated. The detail list is replaced, leaving only s3.
        assertEquals("success", post(group + "/manager/update", "{\"id\":" + id + ",\"name\":\"" + name
                + "\",\"symbols\":[{\"symbol\":\"" + s3 + "\",\"gtcPending\":2}]}").getString("code"));
        JSONObject single = post(group + "/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals(s3, single.getJSONArray("symbols").getString(0));
        assertEquals(1, single.getJSONArray("details").size());
        assertEquals(2, single.getJSONArray("details").getJSONObject(0).getIntValue("gtcPending"));
        assertEquals("info_not_found", post(group + "/manager/search/single", "{\"id\":-1}").getString("message"));

        // A second group may reuse the same symbols. Only renaming it to the first group's name is
        // refused.
        assertEquals("success", post(group + "/manager/add", "{\"name\":\"" + name2 + "\",\"symbols\":" + rules(s1, s2) + "}").getString("code"));
        Long id2 = jdbc.queryForObject("select id from risk_symbol_gtc_pending_symbol where name = ?", Long.class, name2);
        assertEquals("name_exist_error", post(group + "/manager/update", "{\"id\":" + id2 + ",\"name\":\"" + name
                + "\",\"symbols\":" + rules(s1, s2) + "}").getString("message"));

        // manager/list returns all groups without paging. If name2 were missing, whole would stay
        // null and the assertions below would throw.
        JSONObject whole = null;
        for (Object o : post(group + "/manager/list", "{}").getJSONArray("data")) {
            if (name2.equals(((JSONObject) o).getString("name"))) whole = (JSONObject) o;
        }
        assertEquals(2, whole.getJSONArray("details").size());
        assertEquals(s2, whole.getJSONArray("details").getJSONObject(1).getString("symbol"));

        assertEquals("success", post(group + "/manager/delete", "{\"ids\":[" + id + "," + id2 + "]}").getString("code"));
        // Deleting the groups also removes their detail rows, checked by the captured ids.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_symbol_gtc_pending_symbol_detail where symbol_id in (?, ?)", Integer.class, id, id2));
    }
}
