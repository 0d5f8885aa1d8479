/*
 * Exercises the quote-date and trader-date manager endpoints end to end. Each test posts JSON
 * bodies built by string concatenation and reads back the saved ids through jdbc. It then checks
 * the list, single, update and delete replies against the tables. A server value made from
 * System.nanoTime keeps each test's rows apart, so the id and count queries only see what that
 * test added. The tests show that a comma-separated symbol string gives one header row per symbol,
 * each with its own copy of the sent details, and that deleting headers also removes their detail
 * rows.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Test;

public class RiskSymbolDateTest extends ApplicationTestBase {
    private static final String QUOTE = "/risk/symbol/quote/date/manager/";
    private static final String TRADER = "/risk/symbol/trader/date/manager/";

    /**
     * Builds one detail object with a fixed 01:00 to 23:00 window; for example detail(1, 0, 0)
     * gives {"week":1,"sequence":0,"type":0,"startTime":"01:00","endTime":"23:00"}. These tests
     * pass type 0 for quote and trader details and type 1 for a trader date's quoteDetails.
     */
    private String detail(int week, int sequence, int type) {
        return "{\"week\":" + week + ",\"sequence\":" + sequence + ",\"type\":" + type
                + ",\"startTime\":\"01:00\",\"endTime\":\"23:00\"}";
    }

    /**
     * The table name is concatenated into the SQL while server is bound as a parameter. Ordering
     * by symbol makes the index stable: with EURUSD and XAUUSD, get(0) is the EURUSD header, which
     * the update step below relies on.
     */
    private List<Long> ids(String table, String server) {
        return jdbc.queryForList("select id from " + table + " where server = ? order by symbol", Long.class, server);
    }

    @Test
    public void quoteDatesAreAddedPerSymbolWithDetailsListedUpdatedAndDeleted() {
        String server = "qd-" + System.nanoTime();
        // "EURUSD,XAUUSD" with two details must produce two header rows, one per symbol, as the
        // size check that follows confirms.
        assertEquals("success", post(QUOTE + "add", "{\"symbol\":\"EURUSD,XAUUSD\",\"server\":\"" + server
                + "\",\"addUser\":\"admin\",\"details\":[" + detail(1, 0, 0) + "," + detail(1, 1, 0) + "]}").getString("code"));
        List<Long> ids = ids("risk_symbol_quote_date", server);
        assertEquals(2, ids.size());

        JSONObject page = post(QUOTE + "search/list", "{\"server\":\"" + server + "\"}");
        assertEquals(2, page.getJSONObject("pager").getIntValue("total"));
        // Each header gets its own copy of the details, tagged with that header's symbol rather
        // than the combined string that was sent.
        for (JSONObject row : page.getJSONArray("data").toJavaList(JSONObject.class)) {
            assertEquals(1, row.getIntValue("quoteDateStatus"));
            assertTrue(row.getString("serial").startsWith("SQD"));
            assertEquals("admin", row.getString("addUser"));
            JSONArray details = row.getJSONArray("details");
            assertEquals(2, details.size());
            assertEquals(row.getString("symbol"), details.getJSONObject(0).getString("symbol"));
            assertEquals("01:00", details.getJSONObject(0).getString("startTime"));
        }

        // Update replaces the detail list rather than appending to it: after one detail with week
        // 2 is sent, single reports exactly one detail.
        assertEquals("success", post(QUOTE + "update", "{\"id\":" + ids.get(0) + ",\"symbol\":\"EURUSD\",\"server\":\""
                + server + "\",\"details\":[" + detail(2, 2, 0) + "]}").getString("code"));
        JSONObject single = post(QUOTE + "search/single", "{\"id\":" + ids.get(0) + "}").getJSONObject("data");
        assertEquals(1, single.getJSONArray("details").size());
        assertEquals(2, single.getJSONArray("details").getJSONObject(0).getIntValue("week"));

        assertEquals("success", post(QUOTE + "delete", "{\"ids\":[" + ids.get(0) + "," + ids.get(1) + "]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_symbol_quote_date where server = ?", server));
        // The ids were captured before delete, so the detail rows can still be looked up by
        // symbol_id after their headers are gone.
        assertEquals(0, count("select count(*) from risk_symbol_quote_date_detail where symbol_id in (?, ?)",
                ids.get(0), ids.get(1)));
    }

    @Test
    public void traderDatesAreAddedPerSymbolWithBothPeriodsListedUpdatedAndDeleted() {
        String server = "td-" + System.nanoTime();
        // Trader dates carry two separate lists. The sizes checked in the loop below (1
        // traderDetails, 2 quoteDetails) show that they are kept apart when read back.
        assertEquals("success", post(TRADER + "add", "{\"symbol\":\"EURUSD,XAUUSD\",\"server\":\"" + server
                + "\",\"traderDetails\":[" + detail(1, 0, 0) + "],\"quoteDetails\":[" + detail(1, 0, 1) + ","
                + detail(1, 1, 1) + "]}").getString("code"));
        List<Long> ids = ids("risk_symbol_trader_date", server);
        assertEquals(2, ids.size());

        JSONObject page = post(TRADER + "search/list", "{\"server\":\"" + server + "\"}");
        assertEquals(2, page.getJSONObject("pager").getIntValue("total"));
        for (JSONObject row : page.getJSONArray("data").toJavaList(JSONObject.class)) {
            assertEquals(1, row.getIntValue("traderDateStatus"));
            assertTrue(row.getString("serial").startsWith("STD"));
            assertEquals(1, row.getJSONArray("traderDetails").size());
            assertEquals(2, row.getJSONArray("quoteDetails").size());
        }

        // Both lists are replaced on update: week 3 appears in traderDetails, and quoteDetails
        // shrinks from 2 to 1.
        assertEquals("success", post(TRADER + "update", "{\"id\":" + ids.get(0) + ",\"symbol\":\"EURUSD\",\"server\":\""
                + server + "\",\"traderDetails\":[" + detail(3, 0, 0) + "],\"quoteDetails\":[" + detail(3, 0, 1)
                + "]}").getString("code"));
        JSONObject single = post(TRADER + "search/single", "{\"id\":" + ids.get(0) + "}").getJSONObject("data");
        assertEquals(3, single.getJSONArray("traderDetails").getJSONObject(0).getIntValue("week"));
        assertEquals(1, single.getJSONArray("quoteDetails").size());

        assertEquals("success", post(TRADER + "delete", "{\"ids\":[" + ids.get(0) + "," + ids.get(1) + "]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_symbol_trader_date where server = ?", server));
        assertEquals(0, count("select count(*) from risk_symbol_trader_date_detail where symbol_id in (?, ?)",
                ids.get(0), ids.get(1)));
    }

    @Test
    public void detailsStopAtTheFirstSequenceOutOfRange() {
        String server = "qd-" + System.nanoTime();
        // Sequences 0, 1, 3, 2 are sent and only 2 details are stored. Saving stops at 3, and the
        // 2 that follows it is dropped as well.
        post(QUOTE + "add", "{\"symbol\":\"EURUSD\",\"server\":\"" + server + "\",\"details\":[" + detail(1, 0, 0) + ","
                + detail(1, 1, 0) + "," + detail(1, 3, 0) + "," + detail(1, 2, 0) + "]}");
        assertEquals(2, count("select count(*) from risk_symbol_quote_date_detail where symbol_id = ?",
                ids("risk_symbol_quote_date", server).get(0)));

        // A sequence of -1 in the first trader detail leaves no rows in
        // risk_symbol_trader_date_detail for that header, even though the quote detail has a valid
        // sequence 0.
        post(TRADER + "add", "{\"symbol\":\"EURUSD\",\"server\":\"" + server + "\",\"traderDetails\":[" + detail(1, -1, 0)
                + "],\"quoteDetails\":[" + detail(1, 0, 1) + "]}");
        assertEquals(0, count("select count(*) from risk_symbol_trader_date_detail where symbol_id = ?",
                ids("risk_symbol_trader_date", server).get(0)));
    }

    @Test
    public void traderDateWithoutDetailsIsListedAndUnknownIdsAreRefused() {
        String server = "td-" + System.nanoTime();
        // A trader detail is sent, yet the listed row has no traderDetails. The test relies only
        // on the header itself being listed with its symbol.
        post(TRADER + "add", "{\"symbol\":\"EURUSD\",\"server\":\"" + server + "\",\"traderDetails\":[" + detail(1, 0, 0) + "]}");
        JSONObject row = post(TRADER + "search/list", "{\"server\":\"" + server + "\"}").getJSONArray("data").getJSONObject(0);
        assertEquals("EURUSD", row.getString("symbol"));
        assertNull(row.get("traderDetails"));
        // Asking for page 2 of a one-row result is still answered with success rather than an
        // error.
        assertEquals("success", post(TRADER + "search/list", "{\"server\":\"" + server + "\",\"pageNum\":2}").getString("code"));

        // An id of -1 matches no row, and update and single for both kinds answer info_not_found
        // in the message field.
        assertEquals("info_not_found", post(TRADER + "update", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post(QUOTE + "update", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post(TRADER + "search/single", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post(QUOTE + "search/single", "{\"id\":-1}").getString("message"));
    }
}
