/*
 * Exercises the copy-trade endpoints from start to finish. It covers single source-to-target copy
 * accounts, the per-order copy records made under them, and copy arrays that fan one source out to
 * several targets. Before each test, seedTrades writes three trades under a fresh login and
 * server, and records are then made from those trades by order number. Each test posts JSON and
 * checks the reply's code or message, then reads the tables through jdbc. Closing is refused until
 * open_status is 2, so the tests set that column directly before closing.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

public class RiskCopyTradeTest extends ApplicationTestBase {
    /**
     * Set fresh in seedTrades. server is "copy-" plus a clock value, and from reuses that value as
     * the source login, so the targets are from+1 and from+2.
     */
    private String server;
    private long from;

    /**
     * A source account with two closed trades and one open trade, as the MT4 data sync writes them.
     */
    @Before
    public void seedTrades() {
        // Taking the nanosecond clock modulo 10^12 keeps it at most 12 digits; for example,
        // 1234567890123456 becomes 567890123456. Because the same value names the login and the
        // server suffix, each test's rows can be found by from_login alone.
        long unique = System.nanoTime() % 1000000000000L;
        server = "copy-" + unique;
        from = unique;
        // Orders 1 and 2 are closed, with a close_time set. Order 3 has a null close_time. Order 1
        // is EURUSD closed at 1.10500, and order 2 is XAUUSD closed at 1990 with profit 500; the
        // record tests read these figures back.
        jdbc.update("insert into mt4_trades (`order`, login, server, symbol, cmd, volume, open_time, open_price, close_time, close_price, profit)"
                + " values (?, ?, ?, 'EURUSD', 0, 1.00, '2026-01-05 10:00:00', 1.10000, '2026-01-05 11:00:00', 1.10500, 500.00),"
                + " (?, ?, ?, 'XAUUSD', 1, 0.50, '2026-01-05 12:00:00', 2000.00000, '2026-01-05 13:00:00', 1990.00000, 500.00),"
                + " (?, ?, ?, 'GBPUSD', 0, 2.00, '2026-01-06 09:00:00', 1.25000, null, 1.26000, 200.00)",
                1, from, server, 2, from, server, 3, from, server);
    }

    @Test
    public void copyAccountIsAddedListedAndDeleted() {
        // Links the source to login from+1 on the same server. The list filtered by fromLogin must
        // then hold exactly that one row.
        assertEquals("success", post("/risk/copy/trade/manager/add", "{\"fromLogin\":" + from + ",\"fromServer\":\"" + server
                + "\",\"toLogin\":" + (from + 1) + ",\"toServer\":\"" + server + "\"}").getString("code"));
        JSONObject list = post("/risk/copy/trade/manager/search/list", "{\"fromLogin\":" + from + "}");
        assertEquals(1, list.getJSONObject("pager").getIntValue("total"));
        JSONObject row = list.getJSONArray("data").getJSONObject(0);
        assertEquals(from + 1, row.getLongValue("toLogin"));
        assertEquals(server, row.getString("fromServer"));

        // Delete takes a list of ids, after which the same search's total falls to 0.
        assertEquals("success", post("/risk/copy/trade/manager/delete", "{\"ids\":[" + row.getLong("id") + "]}").getString("code"));
        assertEquals(0, post("/risk/copy/trade/manager/search/list", "{\"fromLogin\":" + from + "}").getJSONObject("pager").getIntValue("total"));
    }

    @Test
    public void copyRecordIsMadeOnceClosedOnceAfterCompletionAndListedWithItsTrade() {
        // The add reply is not used for the id. The account row is found by from_login instead,
        // which is unique to this test's seed.
        post("/risk/copy/trade/manager/add", "{\"fromLogin\":" + from + ",\"fromServer\":\"" + server
                + "\",\"toLogin\":" + (from + 1) + ",\"toServer\":\"" + server + "\"}");
        Long copyTradeId = jdbc.queryForObject("select id from risk_copy_trade where from_login = ?", Long.class, from);

        // Order 2 is the closed XAUUSD trade. The record takes the trade's symbol and the
        // account's target login, and its serial starts with CO and its open_status with 1.
        String add = "{\"copyTradeId\":" + copyTradeId + ",\"order\":2}";
        assertEquals("success", post("/risk/copy/trade/manager/record/add", add).getString("code"));
        Map<String, Object> record = jdbc.queryForMap("select * from risk_copy_trade_record where copy_trade_id = ?", copyTradeId);
        assertTrue(((String) record.get("serial")).startsWith("CO"));
        assertEquals(1, ((Number) record.get("open_status")).intValue());
        assertEquals("XAUUSD", record.get("symbol"));
        assertEquals(from + 1, ((Number) record.get("to_login")).longValue());
        // Adding the same order again under the same account is refused with
        // risk_copy_record_exist. An order number with no seeded trade (99) gives system_error
        // rather than a not-found message.
        assertEquals("risk_copy_record_exist", post("/risk/copy/trade/manager/record/add", add).getString("message"));
        assertEquals("system_error", post("/risk/copy/trade/manager/record/add",
                "{\"copyTradeId\":" + copyTradeId + ",\"order\":99}").getString("message"));

        String close = "{\"id\":" + record.get("id") + "}";
        // Closing is refused with not_permit while open_status is still 1.
        assertEquals("not_permit", post("/risk/copy/trade/manager/record/close", close).getString("message"));
        // the MT manager plug-in opens the copy and marks it completed
        jdbc.update("update risk_copy_trade_record set open_status = 2, new_order = 7002 where id = ?", record.get("id"));
        // Once open_status is 2, close takes the source trade's close price, 1990, and sets
        // close_status to 1. A second close of the same record is refused, and an unknown id gives
        // info_not_found.
        assertEquals("success", post("/risk/copy/trade/manager/record/close", close).getString("code"));
        Map<String, Object> closed = jdbc.queryForMap("select * from risk_copy_trade_record where id = ?", record.get("id"));
        // compareTo ignores scale, so a stored value such as 1990.00000 still equals 1990, where
        // equals would fail.
        assertEquals(0, new BigDecimal("1990").compareTo((BigDecimal) closed.get("close_price")));
        assertEquals(1, ((Number) closed.get("close_status")).intValue());
        assertEquals("not_permit", post("/risk/copy/trade/manager/record/close", close).getString("message"));
        assertEquals("info_not_found", post("/risk/copy/trade/manager/record/close", "{\"id\":-1}").getString("message"));

        // Each record row carries its own order and newOrder (7002, from the update above)
        // alongside the source trade's close price and profit of 500.
        JSONObject list = post("/risk/copy/trade/manager/search/record/list", "{\"copyTradeId\":" + copyTradeId + "}");
        assertEquals(1, list.getJSONObject("pager").getIntValue("total"));
        JSONObject row = list.getJSONArray("data").getJSONObject(0);
        assertEquals(2L, row.getLongValue("order"));
        assertEquals(7002L, row.getLongValue("newOrder"));
        assertEquals(0, new BigDecimal("1990").compareTo(row.getBigDecimal("closePrice")));
        assertEquals(0, new BigDecimal("500").compareTo(row.getBigDecimal("profit")));
    }

    @Test
    public void arrayIsAddedWithItsTargetsAndBadTargetFormIsRefused() {
        // A target given as a bare login, without ":server", is refused with a message saying the
        // copy account format is wrong. An empty target list gives parameter_error. Neither call
        // leaves an array row, as the count below checks.
        assertEquals("拷贝账户格式错误", post("/risk/copy/trade/array/manager/add", "{\"fromLogin\":" + from
                + ",\"fromServer\":\"" + server + "\",\"toLogins\":[\"" + (from + 1) + "\"]}").getString("message"));
        assertEquals("parameter_error", post("/risk/copy/trade/array/manager/add", "{\"fromLogin\":" + from
                + ",\"fromServer\":\"" + server + "\",\"toLogins\":[]}").getString("message"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_copy_trade_array where from_login = ?", Integer.class, from));

        Long id = addArray();
        JSONObject list = post("/risk/copy/trade/array/manager/search/list", "{\"fromLogin\":" + from + "}");
        assertEquals(1, list.getJSONObject("pager").getIntValue("total"));
        // Targets come back as one string of login:server pairs joined by commas, in the order
        // they were sent.
        assertEquals((from + 1) + ":" + server + "," + (from + 2) + ":" + server,
                list.getJSONArray("data").getJSONObject(0).getString("toLogins"));

        assertEquals("success", post("/risk/copy/trade/array/manager/delete", "{\"ids\":[" + id + "]}").getString("code"));
        // Deleting the array also removes its target rows from risk_copy_trade_array_to.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_copy_trade_array_to where copy_trade_array_id = ?", Integer.class, id));
        assertEquals(0, post("/risk/copy/trade/array/manager/search/list", "{\"fromLogin\":" + from + "}").getJSONObject("pager").getIntValue("total"));
    }

    @Test
    public void arrayRecordsFanOutToTargetsCloseOnceAndAreListedUnderTheirOrders() {
        Long arrayId = addArray();
        // Orders 1 and 3 each make one record per target. Repeating order 1 is refused with
        // not_permit here, unlike the single-copy endpoint, which answers risk_copy_record_exist.
        assertEquals("success", post("/risk/copy/trade/array/manager/record/add", "{\"copyTradeArrayId\":" + arrayId + ",\"order\":1}").getString("code"));
        assertEquals("success", post("/risk/copy/trade/array/manager/record/add", "{\"copyTradeArrayId\":" + arrayId + ",\"order\":3}").getString("code"));
        assertEquals("not_permit", post("/risk/copy/trade/array/manager/record/add", "{\"copyTradeArrayId\":" + arrayId + ",\"order\":1}").getString("message"));
        assertEquals("system_error", post("/risk/copy/trade/array/manager/record/add", "{\"copyTradeArrayId\":" + arrayId + ",\"order\":99}").getString("message"));
        // Sorting by to_login puts target from+1 at index 0 and from+2 at index 1.
        List<Map<String, Object>> records = jdbc.queryForList("select * from risk_copy_trade_array_record"
                + " where copy_trade_array_id = ? and `order` = 1 order by to_login", arrayId);
        assertEquals(2, records.size());
        // Array serials are CAO, then digits, an underscore and the target login.
        assertTrue(((String) records.get(0).get("serial")).matches("CAO\\d+_" + (from + 1)));
        assertTrue(((String) records.get(1).get("serial")).matches("CAO\\d+_" + (from + 2)));
        assertEquals(1, ((Number) records.get(1).get("open_status")).intValue());

        // Both records are closed in one call. The call is refused while they are at open_status
        // 1; after the update to 2, both get close_status 1 and order 1's close price, 1.105.
        String close = "{\"ids\":[" + records.get(0).get("id") + "," + records.get(1).get("id") + "]}";
        assertEquals("not_permit", post("/risk/copy/trade/array/manager/record/close", close).getString("message"));
        jdbc.update("update risk_copy_trade_array_record set open_status = 2 where copy_trade_array_id = ? and `order` = 1", arrayId);
        assertEquals("success", post("/risk/copy/trade/array/manager/record/close", close).getString("code"));
        assertEquals(2, (int) jdbc.queryForObject("select count(*) from risk_copy_trade_array_record where copy_trade_array_id = ?"
                + " and close_status = 1 and close_price = 1.105", Integer.class, arrayId));
        assertEquals("not_permit", post("/risk/copy/trade/array/manager/record/close", close).getString("message"));
        assertEquals("info_not_found", post("/risk/copy/trade/array/manager/record/close", "{\"ids\":[-1]}").getString("message"));

        // The list groups records under the source account's trades in the order 3, 2, 1, and the
        // pager counts trades (3), not records. Order 3 holds its two records and order 2 has a
        // null records field. Order 1 shows 1.105 both on itself and on each record.
        JSONObject list = post("/risk/copy/trade/array/manager/search/record/list", "{\"copyTradeArrayId\":" + arrayId + "}");
        assertEquals(3, list.getJSONObject("pager").getIntValue("total"));
        JSONArray orders = list.getJSONArray("data");
        assertEquals(3L, orders.getJSONObject(0).getLongValue("order"));
        assertEquals(2, orders.getJSONObject(0).getJSONArray("records").size());
        assertNull(orders.getJSONObject(1).getJSONArray("records"));
        JSONObject first = orders.getJSONObject(2);
        assertEquals(1L, first.getLongValue("order"));
        assertEquals(0, new BigDecimal("1.105").compareTo(first.getBigDecimal("closePrice")));
        assertEquals(0, new BigDecimal("1.105").compareTo(first.getJSONArray("records").getJSONObject(1).getBigDecimal("closePrice")));

        // status 2 keeps only trades whose records are completed, which after the update is order
        // 1 alone, with both its records.
        JSONObject completed = post("/risk/copy/trade/array/manager/search/record/list", "{\"copyTradeArrayId\":" + arrayId + ",\"status\":2}");
        assertEquals(1, completed.getJSONObject("pager").getIntValue("total"));
        assertEquals(2, completed.getJSONArray("data").getJSONObject(0).getJSONArray("records").size());
    }

    /**
     * Adds an array from the source to from+1 and from+2 on the seeded server and returns its id,
     * looked up by from_login. The lookup expects one row, so a test calls this at most once.
     */
    private Long addArray() {
        assertEquals("success", post("/risk/copy/trade/array/manager/add", "{\"fromLogin\":" + from + ",\"fromServer\":\"" + server
                + "\",\"toLogins\":[\"" + (from + 1) + ":" + server + "\",\"" + (from + 2) + ":" + server + "\"]}").getString("code"));
        return jdbc.queryForObject("select id from risk_copy_trade_array where from_login = ?", Long.class, from);
    }
}
