/*
 * Tests the imported-trade endpoints: a batch row in risk_import_trade with its trade records, and
 * adding, editing, searching and deleting those records one at a time or in bulk. addBatch posts a
 * batch with platform MT5 and a fixed import time, then finds its id by a source string made
 * unique with the nanosecond clock. Each test checks the replies and counts the tables through
 * jdbc.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class RiskImportTradeTest extends ApplicationTestBase {
    /**
     * data is raw JSON, so callers can pass records or an empty array. importTime is epoch
     * milliseconds, and the first test checks that each record stores the same time.
     */
    private Long addBatch(String source, String data) {
        assertEquals("success", post("/risk/import/trade/manager/add", "{\"platform\":\"MT5\",\"importTime\":1700000000000,"
                + "\"source\":\"" + source + "\",\"data\":" + data + "}").getString("code"));
        return jdbc.queryForObject("select id from risk_import_trade where source = ?", Long.class, source);
    }

    @Test
    public void batchIsAddedWithItsRecordsListedEditedAndDeletedWithThem() {
        String source = "imp-" + System.nanoTime();
        // The second record has no price or profit, so a batch with missing fields must still be
        // accepted.
        Long id = addBatch(source, "[{\"login\":1001,\"order\":501,\"symbol\":\"EURUSD\",\"volume\":1.5,\"price\":1.10523,"
                + "\"profit\":20},{\"login\":1002,\"order\":502,\"symbol\":\"XAUUSD\",\"volume\":0.1}]");

        JSONObject page = post("/risk/import/trade/manager/search/list", "{\"source\":\"" + source + "\"}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(id, page.getJSONArray("data").getJSONObject(0).getLong("id"));
        // A record takes the batch's platform and source and starts at status 1. Volume and price
        // are checked exactly, with zero delta. The serial begins with the order number, 501.
        JSONObject record = post("/risk/import/trade/manager/search/list/record", "{\"importTradeId\":" + id
                + ",\"login\":1001}").getJSONArray("data").getJSONObject(0);
        assertEquals("MT5", record.getString("platform"));
        assertEquals(source, record.getString("source"));
        assertEquals(1, record.getIntValue("status"));
        assertEquals(1.5, record.getDoubleValue("volume"), 0);
        assertEquals(1.10523, record.getDoubleValue("price"), 0);
        assertTrue(record.getString("serial").startsWith("501"));
        // Timestamp.toString prints the JVM's local time as yyyy-mm-dd hh:mm:ss followed by
        // fractional seconds. Both records must match that form of 1700000000000.
        assertEquals(2, count("select count(*) from risk_import_trade_record where import_trade_id = ? and import_time = '"
                + new java.sql.Timestamp(1700000000000L) + "'", id));

        // The update changes the batch's platform to MT4, which the single search then reports.
        assertEquals("success", post("/risk/import/trade/manager/update", "{\"id\":" + id + ",\"platform\":\"MT4\","
                + "\"source\":\"" + source + "\"}").getString("code"));
        assertEquals("MT4", post("/risk/import/trade/manager/search/single", "{\"id\":" + id + "}")
                .getJSONObject("data").getString("platform"));

        // Deleting the batch deletes its records too.
        assertEquals("success", post("/risk/import/trade/manager/delete", "{\"ids\":[" + id + "]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_import_trade where id = ?", id));
        assertEquals(0, count("select count(*) from risk_import_trade_record where import_trade_id = ?", id));
    }

    @Test
    public void recordsAreAddedSinglyAndInBatchesUpdatedSearchedAndDeleted() {
        Long id = addBatch("imp-" + System.nanoTime(), "[]");
        // The batch add and the single add both attach to the same batch, giving three records in
        // the record search's pager.
        assertEquals("success", post("/risk/import/trade/manager/add/record/batch", "{\"importTradeId\":" + id
                + ",\"data\":[{\"login\":2001,\"order\":601},{\"login\":2002,\"order\":602}]}").getString("code"));
        assertEquals("success", post("/risk/import/trade/manager/add/record/single", "{\"importTradeId\":" + id
                + ",\"login\":2003,\"order\":603}").getString("code"));
        assertEquals(3, post("/risk/import/trade/manager/search/list/record", "{\"importTradeId\":" + id + "}")
                .getJSONObject("pager").getIntValue("total"));

        Long recordId = jdbc.queryForObject("select id from risk_import_trade_record where import_trade_id = ? and login = 2003",
                Long.class, id);
        // A profit of -5.5 is kept as sent and read back by the single-record search.
        assertEquals("success", post("/risk/import/trade/manager/update/record", "{\"id\":" + recordId
                + ",\"login\":2003,\"order\":603,\"profit\":-5.5}").getString("code"));
        assertEquals(-5.5, post("/risk/import/trade/manager/search/single/record", "{\"id\":" + recordId + "}")
                .getJSONObject("data").getDoubleValue("profit"), 0);
        assertEquals("success", post("/risk/import/trade/manager/delete/record", "{\"ids\":[" + recordId + "]}").getString("code"));
        assertEquals(2, count("select count(*) from risk_import_trade_record where import_trade_id = ?", id));
    }

    @Test
    public void emptyBatchAndUnknownIdsAreRefused() {
        Long id = addBatch("imp-" + System.nanoTime(), "[]");
        // An empty data list is refused with parameter_error in the code field and adds no
        // records. Calls with an unknown id (-1) give info_not_found: single record add, batch
        // update, record update and single-record search.
        assertEquals("parameter_error", post("/risk/import/trade/manager/add/record/batch", "{\"importTradeId\":" + id
                + ",\"data\":[]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_import_trade_record where import_trade_id = ?", id));
        assertEquals("info_not_found", post("/risk/import/trade/manager/add/record/single",
                "{\"importTradeId\":-1,\"order\":1}").getString("message"));
        assertEquals("info_not_found", post("/risk/import/trade/manager/update", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post("/risk/import/trade/manager/update/record", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post("/risk/import/trade/manager/search/single/record", "{\"id\":-1}").getString("message"));
    }
}
