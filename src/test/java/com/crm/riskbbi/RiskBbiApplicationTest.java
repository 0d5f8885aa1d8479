/*
 * Checks the BBI rule add and single-search endpoints end to end. An add choosing rule 5 with its
 * singleProfit is stored and answered back with the same name, profit and rule list. An add
 * choosing rule 5 without singleProfit is refused with parameter_error and leaves no row.
 */
package com.crm.riskbbi;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class RiskBbiApplicationTest extends ApplicationTestBase {
    @Test
    public void ruleAddedIsAnsweredBySingleAndRuleWithoutItsFieldIsRefused() {
        // nanoTime makes the name unique, so reruns against the same database never find an
        // earlier row under it.
        String name = "start-" + System.nanoTime();
        assertEquals("success", post("/risk/bbi/manager/add", "{\"name\":\"" + name + "\",\"bbiRules\":[\"5\"],"
                + "\"singleProfit\":100,\"valid\":1,\"users\":\"risk@example.com\"}").getString("code"));
        Long id = jdbc.queryForObject("select id from risk_bbi where name = ?", Long.class, name);

        JSONObject rule = post("/risk/bbi/manager/search/single", "{\"id\":" + id + "}").getJSONObject("data");
        assertEquals(name, rule.getString("name"));
        assertEquals(100, rule.getIntValue("singleProfit"));
        assertEquals("5", rule.getJSONArray("bbiRules").getString(0));

        String refused = "refused-" + System.nanoTime();
        assertEquals("parameter_error", post("/risk/bbi/manager/add",
                "{\"name\":\"" + refused + "\",\"bbiRules\":[\"5\"]}").getString("message"));
        // Counting by the refused name shows the rejected request stored nothing.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from risk_bbi where name = ?", Integer.class, refused));
    }
}
