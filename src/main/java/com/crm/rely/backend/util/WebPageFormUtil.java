/*
 * Builds one HTML string in a StringBuilder. Map entries are written in the map's iteration order
 * and table rows in list order.
 */
package com.crm.rely.backend.util;

import java.util.List;
import java.util.Map;

import org.springframework.web.util.HtmlUtils;

/**
 * 生成邮件正文: 说明列表 + 数据表格(第一行为表头)
 */
public class WebPageFormUtil {
    public static String createWebPageForm(Map<String, String> explainMap, List<List<String>> columns) {
        StringBuilder html = new StringBuilder("<html><body>");
        // explainMap must not be null, because its entries are iterated without a check.
        for (Map.Entry<String, String> entry : explainMap.entrySet()) {
            html.append("<p>").append(escape(entry.getKey())).append(": ").append(escape(entry.getValue())).append("</p>");
        }
        html.append("<table border=\"1\" cellspacing=\"0\">");
        // A null columns list gives an empty table. Row 0 uses th cells, so [[Login, Profit],
        // [1001, 5]] gives one header row and one data row.
        for (int i = 0; columns != null && i < columns.size(); i++) {
            String cell = i == 0 ? "th" : "td";
            html.append("<tr>");
            for (String value : columns.get(i)) {
                html.append('<').append(cell).append('>').append(escape(value)).append("</").append(cell).append('>');
            }
            html.append("</tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    /**
     * Every key, value and cell goes through here, so markup characters are escaped and null
     * prints as nothing.
     */
    private static String escape(String value) {
        return value == null ? "" : HtmlUtils.htmlEscape(value);
    }
}
