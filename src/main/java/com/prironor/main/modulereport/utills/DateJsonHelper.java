/*
 * Flattens one top-level JSON object into a new map of field name to string value.
 */
package com.prironor.main.modulereport.utills;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 报表一行的 JSON 转为 字段名 -> 值, 下一级报表的查询参数由它取得
 */
public class DateJsonHelper {

    public static Map<String, String> reflect(String json) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
            // Numbers become their text, so 5 becomes "5". JSON null maps to Java null rather than
            // "", so callers can tell the two apart.
            map.put(entry.getKey(), entry.getValue().isJsonNull() ? null : entry.getValue().getAsString());
        }
        return map;
    }
}
