/*
 * Covers symbol settings and the symbol records that belong to them. A setting's add carries a
 * list of records, saved with the setting's platform, source, server and adjust time. Records can
 * later be added singly or in batches, edited, searched and deleted. Symbols stay unique within a
 * setting: a repeat inside one request, or against records already saved, refuses the whole
 * request and saves nothing. Each test keys its rows on a server value suffixed with
 * System.nanoTime.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class RiskSymbolTest extends ApplicationTestBase {
    /**
     * Adds a setting with platform MT4, source manual and adjustTime 1700000000000 epoch
     * milliseconds, then looks up its id by server. Each call therefore needs a server that no
     * other setting uses.
     */
    private Long addSetting(String server, String data) {
        assertEquals("success", post("/risk/symbol/manager/add", "{\"platform\":\"MT4\",\"adjustTime\":1700000000000,"
                + "\"source\":\"manual\",\"server\":\"" + server + "\",\"data\":" + data + "}").getString("code"));
        return jdbc.queryForObject("select id from risk_symbol where server = ?", Long.class, server);
    }

    @Test
    public void settingIsAddedWithItsRecordsListedUpdatedAndDeletedWithThem() {
        String server = "sym-" + System.nanoTime();
        Long id = addSetting(server, "[{\"symbol\":\"EURUSD\"},{\"symbol\":\"XAUUSD\"}]");

        JSONObject page = post("/risk/symbol/manager/search/list", "{\"server\":\"" + server + "\"}");
        assertEquals(1, page.getJSONObject("pager").getIntValue("total"));
        assertEquals(id, page.getJSONArray("data").getJSONObject(0).getLong("id"));
        // The records are listed by the setting's id, and one record is expected per symbol sent
        // with the add.
        JSONArray records = post("/risk/symbol/manager/search/list/record", "{\"symbolId\":" + id + "}").getJSONArray("data");
        assertEquals(2, records.size());
        JSONObject record = records.getJSONObject(0);
        assertEquals("MT4", record.getString("platform"));
        assertEquals("manual", record.getString("source"));
        assertEquals(server, record.getString("server"));
        assertEquals(1, record.getIntValue("status"));
        // Each record's serial begins with its own symbol.
        assertTrue(record.getString("serial").startsWith(record.getString("symbol")));
        // adjust_time is compared with Timestamp.toString for the same milliseconds. That text
        // uses the JVM's default time zone, so the stored value is expected in that zone.
        assertEquals(1, count("select count(*) from risk_symbol_record where symbol_id = ? and adjust_time = '"
                + new java.sql.Timestamp(1700000000000L) + "' and symbol = 'XAUUSD'", id));

        // Only platform and server are sent. The single lookup that follows shows the platform
        // changed to MT5.
        assertEquals("success", post("/risk/symbol/manager/update", "{\"id\":" + id + ",\"platform\":\"MT5\","
                + "\"server\":\"" + server + "\"}").getString("code"));
        assertEquals("MT5", post("/risk/symbol/manager/search/single", "{\"id\":" + id + "}")
                .getJSONObject("data").getString("platform"));

        // Deleting the setting also removes all its records.
        assertEquals("success", post("/risk/symbol/manager/delete", "{\"ids\":[" + id + "]}").getString("code"));
        assertEquals(0, count("select count(*) from risk_symbol where id = ?", id));
        assertEquals(0, count("select count(*) from risk_symbol_record where symbol_id = ?", id));
    }

    @Test
    public void recordsAreAddedSinglyAndInBatchesUpdatedSearchedAndDeleted() {
        // An empty data array gives a setting with no records. The batch of two and the single add
        // then bring the total to 3.
        Long id = addSetting("sym-" + System.nanoTime(), "[]");
        assertEquals("success", post("/risk/symbol/manager/add/record/batch", "{\"symbolId\":" + id
                + ",\"data\":[{\"symbol\":\"EURUSD\"},{\"symbol\":\"GBPUSD\"}]}").getString("code"));
        assertEquals("success", post("/risk/symbol/manager/add/record/single", "{\"symbolId\":" + id
                + ",\"symbol\":\"USDJPY\"}").getString("code"));
        assertEquals(3, post("/risk/symbol/manager/search/list/record", "{\"symbolId\":" + id + "}")
                .getJSONObject("pager").getIntValue("total"));

        Long recordId = jdbc.queryForObject("select id from risk_symbol_record where symbol_id = ? and symbol = 'USDJPY'",
                Long.class, id);
        // The record's symbol is edited in place, keeping its id.
        assertEquals("success", post("/risk/symbol/manager/update/record", "{\"id\":" + recordId
                + ",\"symbol\":\"AUDUSD\"}").getString("code"));
        assertEquals("AUDUSD", post("/risk/symbol/manager/search/single/record", "{\"id\":" + recordId + "}")
                .getJSONObject("data").getString("symbol"));
        // Deleting one of the three records leaves 2.
        assertEquals("success", post("/risk/symbol/manager/delete/record", "{\"ids\":[" + recordId + "]}").getString("code"));
        assertEquals(2, count("select count(*) from risk_symbol_record where symbol_id = ?", id));
    }

    @Test
    public void repeatedSymbolsAreRefusedWithNothingSaved() {
        String server = "sym-" + System.nanoTime();
        // A duplicate inside the add request is refused, and no setting is saved for this server.
        assertEquals("symbol_is_repeat_error", post("/risk/symbol/manager/add", "{\"server\":\"" + server
                + "\",\"data\":[{\"symbol\":\"EURUSD\"},{\"symbol\":\"EURUSD\"}]}").getString("message"));
        assertEquals(0, count("select count(*) from risk_symbol where server = ?", server));

        Long id = addSetting(server, "[{\"symbol\":\"EURUSD\"},{\"symbol\":\"XAUUSD\"}]");
        // Duplicates are refused within a batch, against the saved XAUUSD in the next batch, and
        // on a single add of the saved EURUSD.
        assertEquals("symbol_is_repeat_error", post("/risk/symbol/manager/add/record/batch", "{\"symbolId\":" + id
                + ",\"data\":[{\"symbol\":\"GBPUSD\"},{\"symbol\":\"GBPUSD\"}]}").getString("message"));
        assertEquals("symbol_is_repeat_error", post("/risk/symbol/manager/add/record/batch", "{\"symbolId\":" + id
                + ",\"data\":[{\"symbol\":\"USDJPY\"},{\"symbol\":\"XAUUSD\"}]}").getString("message"));
        assertEquals("symbol_is_repeat_error", post("/risk/symbol/manager/add/record/single", "{\"symbolId\":" + id
                + ",\"symbol\":\"EURUSD\"}").getString("message"));
        // The count stays at 2, so none of the refused requests saved a record, not even the
        // non-repeated USDJPY.
        assertEquals(2, count("select count(*) from risk_symbol_record where symbol_id = ?", id));
    }

    @Test
    public void emptyBatchAndUnknownIdsAreRefused() {
        Long id = addSetting("sym-" + System.nanoTime(), "[]");
        // An empty batch is refused in the code field with parameter_error, unlike the refusals
        // below, which are reported in the message field.
        assertEquals("parameter_error", post("/risk/symbol/manager/add/record/batch", "{\"symbolId\":" + id
                + ",\"data\":[]}").getString("code"));
        // A batch for an unknown setting id is refused even though its data is valid.
        assertEquals("info_not_found", post("/risk/symbol/manager/add/record/batch",
                "{\"symbolId\":-1,\"data\":[{\"symbol\":\"EURUSD\"}]}").getString("message"));
        assertEquals("info_not_found", post("/risk/symbol/manager/search/single", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post("/risk/symbol/manager/update/record", "{\"id\":-1}").getString("message"));
        assertEquals("info_not_found", post("/risk/symbol/manager/search/single/record", "{\"id\":-1}").getString("message"));
    }
}
