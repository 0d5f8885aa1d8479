/*
 * Integration tests for four managers: close-trade groups, close-trade logins, group-type groups
 * and group-type logins. Each test adds a record, repeats the add to see it refused, adds a second
 * record for a clashing update, then searches by list and by id. It updates once into the other
 * record's key and once within its own, then deletes and checks that the child rows went too.
 * unique() values and their neighbours keep keys apart between runs.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class RiskCloseTradeGroupTypeTest extends ApplicationTestBase {

    private static long unique() {
        // Kept under 10^12; callers use value + 1 and + 2 as neighbours, so one call yields
        // several distinct keys.
        return System.nanoTime() % 1000000000000L;
    }

    private String code(String path, String body) {
        JSONObject answer = post(path, body);
        // Prefers the code field and falls back to message, so one string can be compared against
        // both success and refusal answers.
        return answer.containsKey("code") ? answer.getString("code") : answer.getString("message");
    }

    @Test
    public void closeTradeGroupKeepsItsExcludeLoginsAndRefusesAUsedGroupCode() {
        long known = unique();
        long unknown = known + 1;
        String group = "CT\\" + known;
        String other = "CTO" + known;
        // The group code holds a backslash, which must be doubled inside the hand-written JSON.
        String groupJson = group.replace("\\", "\\\\");
        // Only known gets a custom_login row; unknown has none, which is what the single-search
        // check below tells apart.
        jdbc.update("insert into custom_login (login, server) values (?, ?)", known, "srv-" + known);

        String add = "{\"groupCode\":\"" + groupJson + "\",\"platform\":\"MT4\",\"excludeLogins\":[" + known + "," + unknown + "]}";
        assertEquals("success", code("/risk/close/trade/group/manager/add", add));
        // Posting the same group code a second time is refused and stores no second row.
        assertEquals("custom_group_code_is_exist", code("/risk/close/trade/group/manager/add", add));
        assertEquals("success", code("/risk/close/trade/group/manager/add", "{\"groupCode\":\"" + other + "\",\"platform\":\"MT5\"}"));
        Long id = jdbc.queryForObject("select id from risk_close_trade_group where group_code = ?", Long.class, group);

        JSONObject page = post("/risk/close/trade/group/manager/search/list", "{\"groupCode\":\"" + groupJson + "\"}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(group, page.getJSONArray("data").getJSONObject(0).getString("groupCode"));

        // a login that no account holds is left out; the known one takes its server
        JSONObject single = post("/risk/close/trade/group/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals("MT4", single.getString("platform"));
        assertEquals("[" + known + "]", single.getJSONArray("excludeLogins").toJSONString());
        // The exclusion row takes its server from known's custom_login row.
        assertEquals("srv-" + known, jdbc.queryForObject("select server from risk_close_trade_exclude_login where close_trade_id = ?", String.class, id));

        // Updating to a code another group holds is refused.
        assertEquals("custom_group_code_is_exist", code("/risk/close/trade/group/manager/update",
                "{\"id\":" + id + ",\"groupCode\":\"" + other + "\",\"platform\":\"MT4\"}"));
        // Keeping its own code is allowed, so the record itself does not count as a clash.
        assertEquals("success", code("/risk/close/trade/group/manager/update", "{\"id\":" + id + ",\"groupCode\":\"" + groupJson + "\",\"platform\":\"MT5\",\"excludeLogins\":[" + known + "]}"));
        single = post("/risk/close/trade/group/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals("MT5", single.getString("platform"));
        // The exclusion row takes the group's new platform, MT5.
        assertEquals(1, count("select count(*) from risk_close_trade_exclude_login where close_trade_id = ? and platform = 'MT5'", id));

        assertEquals("success", code("/risk/close/trade/group/manager/delete", "{\"ids\":[" + id + "]}"));
        assertEquals(0, count("select count(*) from risk_close_trade_group where id = ?", id));
        // Deleting the group also removes its exclusion rows.
        assertEquals(0, count("select count(*) from risk_close_trade_exclude_login where close_trade_id = ?", id));
    }

    @Test
    public void closeTradeLoginRefusesAUsedLoginOnAddAndUpdate() {
        long login = unique();
        long other = login + 1;
        assertEquals("success", code("/risk/close/trade/login/manager/add", "{\"login\":" + login + "}"));
        assertEquals("login_exist_error", code("/risk/close/trade/login/manager/add", "{\"login\":" + login + "}"));
        assertEquals("success", code("/risk/close/trade/login/manager/add", "{\"login\":" + other + "}"));
        Long id = jdbc.queryForObject("select id from risk_close_trade_login where login = ?", Long.class, login);

        JSONObject page = post("/risk/close/trade/login/manager/search/list", "{\"login\":" + login + "}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(id, page.getJSONArray("data").getJSONObject(0).getLong("id"));

        // Moving to the other record's login is refused, while a fresh one, other + 1, is
        // accepted.
        assertEquals("login_exist_error", code("/risk/close/trade/login/manager/update", "{\"id\":" + id + ",\"login\":" + other + "}"));
        assertEquals("success", code("/risk/close/trade/login/manager/update", "{\"id\":" + id + ",\"login\":" + (other + 1) + "}"));
        assertEquals(other + 1, post("/risk/close/trade/login/manager/search/single", "{\"id\":" + id + "}")
                .getJSONObject("data").getLongValue("login"));

        assertEquals("success", code("/risk/close/trade/login/manager/delete", "{\"ids\":[" + id + "]}"));
        assertEquals(0, count("select count(*) from risk_close_trade_login where id = ?", id));
    }

    @Test
    public void groupTypeGroupWritesGroupRowsApartFromLoginRows() {
        // unique() is called twice here, so group and other get different numbers.
        String group = "real\\GT" + unique();
        String other = "demo\\GTO" + unique();
        String groupJson = group.replace("\\", "\\\\");
        String otherJson = other.replace("\\", "\\\\");
        // The baseline lets the check after the adds show that group records write no login rows.
        int loginRows = count("select count(*) from risk_group_type_login");
        String add = "{\"groupCode\":\"" + groupJson + "\",\"rules\":[{\"type\":1},{\"type\":2}]}";
        assertEquals("success", code("/risk/group/type/group/manager/add", add));
        // A repeated group code is refused with the same login_exist_error message the login
        // manager uses.
        assertEquals("login_exist_error", code("/risk/group/type/group/manager/add", add));
        // The rules array can be left out entirely.
        assertEquals("success", code("/risk/group/type/group/manager/add", "{\"groupCode\":\"" + otherJson + "\"}"));
        assertEquals(loginRows, count("select count(*) from risk_group_type_login"));
        Long id = jdbc.queryForObject("select id from risk_group_type_group where group_code = ?", Long.class, group);
        assertEquals(2, count("select count(*) from risk_group_type_group_rule where group_type_group_id = ?", id));

        JSONObject page = post("/risk/group/type/group/manager/search/list", "{\"groupCode\":\"" + groupJson + "\"}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(group, page.getJSONArray("data").getJSONObject(0).getString("groupCode"));
        assertEquals(2, post("/risk/group/type/group/manager/search/single", "{\"id\":" + id + "}")
                .getJSONObject("data").getJSONArray("rules").size());
        assertEquals("info_not_found", post("/risk/group/type/group/manager/search/single", "{\"id\":-1}").getString("message"));

        assertEquals("login_exist_error", code("/risk/group/type/group/manager/update", "{\"id\":" + id + ",\"groupCode\":\"" + otherJson + "\"}"));
        assertEquals("success", code("/risk/group/type/group/manager/update", "{\"id\":" + id + ",\"groupCode\":\"" + groupJson + "\",\"rules\":[{\"type\":3}]}"));
        // queryForObject throws on several rows, so this also proves the update replaced both old
        // rules with the single type 3.
        assertEquals(3, (int) jdbc.queryForObject("select type from risk_group_type_group_rule where group_type_group_id = ?", Integer.class, id));

        assertEquals("success", code("/risk/group/type/group/manager/delete", "{\"ids\":[" + id + "]}"));
        assertEquals(0, count("select count(*) from risk_group_type_group where id = ?", id));
        assertEquals(0, count("select count(*) from risk_group_type_group_rule where group_type_group_id = ?", id));
    }

    @Test
    public void groupTypeLoginReplacesItsRulesAndRefusesAUsedLogin() {
        long login = unique();
        long other = login + 1;
        String add = "{\"login\":" + login + ",\"rules\":[{\"type\":1},{\"type\":2}]}";
        assertEquals("success", code("/risk/group/type/login/manager/add", add));
        assertEquals("login_exist_error", code("/risk/group/type/login/manager/add", add));
        assertEquals("success", code("/risk/group/type/login/manager/add", "{\"login\":" + other + "}"));
        Long id = jdbc.queryForObject("select id from risk_group_type_login where login = ?", Long.class, login);

        JSONObject page = post("/risk/group/type/login/manager/search/list", "{\"login\":" + login + "}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(2, post("/risk/group/type/login/manager/search/single", "{\"id\":" + id + "}")
                .getJSONObject("data").getJSONArray("rules").size());

        assertEquals("login_exist_error", code("/risk/group/type/login/manager/update", "{\"id\":" + id + ",\"login\":" + other + "}"));
        // Keeping its own login is allowed, and the single-row read shows the two rules were
        // replaced by the one type 3.
        assertEquals("success", code("/risk/group/type/login/manager/update", "{\"id\":" + id + ",\"login\":" + login + ",\"rules\":[{\"type\":3}]}"));
        assertEquals(3, (int) jdbc.queryForObject("select type from risk_group_type_login_rule where group_type_login_id = ?", Integer.class, id));

        assertEquals("success", code("/risk/group/type/login/manager/delete", "{\"ids\":[" + id + "]}"));
        assertEquals(0, count("select count(*) from risk_group_type_login where id = ?", id));
        // Deleting the login record also removes its rule rows.
        assertEquals(0, count("select count(*) from risk_group_type_login_rule where group_type_login_id = ?", id));
    }
}
