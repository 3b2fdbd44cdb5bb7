/* Stand-in for the maker's table view library (com.prironor.view.form): JSON rows to the maps of a MapTableData. */
package com.prironor.view.form.data.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps JSON rows to column-title keys, in getColumnNames order, through a static format that
 * setJsonFormat must set before either conversion runs.
 */
public class JsonHelper {

    private static IJsonFormat sJsonFormat;

    public static void setJsonFormat(IJsonFormat jsonFormat) {
        sJsonFormat = jsonFormat;
    }

    /** a JSON array of rows */
    public static List<Map<String, Object>> jsonReportDateToMapList(String json) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement row : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(toMap(row.getAsJsonObject()));
        }
        return list;
    }

    /** one JSON object: the total row */
    public static List<Map<String, Object>> jsonReportTotalToMapList(String json) {
        return Collections.singletonList(toMap(new JsonParser().parse(json).getAsJsonObject()));
    }

    private static Map<String, Object> toMap(JsonObject row) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : sJsonFormat.getColumnNames().entrySet()) {
            map.put(entry.getValue(), sJsonFormat.format(entry.getKey(), row.get(entry.getKey())));
        }
        return map;
    }
}
