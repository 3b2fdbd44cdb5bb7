/*
 * Caches column titles in a process-wide static map. initTitleDetalis parses and stores a page's
 * columns, and getTitles reads them back; SystemReportFormat uses getTitles. A page's titles must
 * therefore be initialized before its table is built, or the table gets no columns.
 */
package com.prironor.main.modulereport.utills;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 报表表头: 每个页面(报表名称或明细页面ID)的 字段名 -> 列名, 按列的顺序
 */
public class TitleKeyNameAndCompareUtils {

    private static final Map<String, LinkedHashMap<String, String>> TITLES = new HashMap<>();

    /**
     * 解析并保存表头 {"pageId":..,"columns":[{"field":..,"title":..}]}
     *
     * @return 是否得到了表头
     */
    public static boolean initTitleDetalis(String value) {
        try {
            JsonObject title = new JsonParser().parse(value).getAsJsonObject();
            LinkedHashMap<String, String> columns = new LinkedHashMap<>();
            for (JsonElement column : title.getAsJsonArray("columns")) {
                columns.put(column.getAsJsonObject().get("field").getAsString(),
                        column.getAsJsonObject().get("title").getAsString());
            }
            // The map entry is stored even when columns is empty, so an empty list replaces the
            // page's earlier titles while the method returns false. A duplicate field keeps its
            // first position but takes the later title.
            TITLES.put(title.get("pageId").getAsString(), columns);
            return !columns.isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * 页面的 字段名 -> 列名, 没有表头时为空
     */
    public static Map<String, String> getTitles(String pageId) {
        Map<String, String> titles = TITLES.get(pageId);
        return titles == null ? new LinkedHashMap<String, String>() : titles;
    }
}
