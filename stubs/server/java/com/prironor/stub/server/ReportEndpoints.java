package com.prironor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server replacement's report endpoints (see TmsServer), from seed/report.json. "titles" (page ->
 * field -> column title) answer report/reportColumn. Each entry of "reports" (url -> definition)
 * computes its rows from a data table ("source", optionally "join"ed with the records of another
 * table that have the same key): the records equal to every non-empty request param named as one of
 * their fields, within the "ranges" [param, field, ">=" | "<="] (dates in millis); grouped by
 * "groupBy" (keeping the "keep" fields, counting into "count", adding up "sums") or as they are.
 * Answer: rows {"list": page pageNum of pageSize (all without pageNum), "sum": [the total row, "合计"
 * in its "label" field]}, total = the number of rows.
 */
final class ReportEndpoints {

    private ReportEndpoints() {
    }

    static void register(TmsServer server) {
        JsonObject seed = TmsServer.seed("report");
        JsonObject allTitles = seed.getAsJsonObject("titles");
        server.handle("report/reportColumn", r -> {
            JsonObject titles = allTitles.getAsJsonObject(r.param("pageId", ""));
            if (titles == null) {
                return TmsServer.fail("没有此报表的表头");
            }
            JsonArray columns = new JsonArray();
            for (Map.Entry<String, JsonElement> title : titles.entrySet()) {
                JsonObject column = new JsonObject();
                column.addProperty("field", title.getKey());
                column.add("title", title.getValue());
                columns.add(column);
            }
            JsonObject rows = new JsonObject();
            rows.addProperty("pageId", r.param("pageId"));
            rows.add("columns", columns);
            return TmsServer.ok(rows);
        });
        for (Map.Entry<String, JsonElement> report : seed.getAsJsonObject("reports").entrySet()) {
            JsonObject definition = report.getValue().getAsJsonObject();
            server.handle(report.getKey(), r -> report(seed, definition, r));
        }
    }

    private static Map<String, Object> report(JsonObject seed, JsonObject definition, TmsServer.Request r) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(definition.get("source").getAsString())) {
            JsonObject record = element.getAsJsonObject().deepCopy();
            if (definition.has("join") && !join(seed, definition.getAsJsonArray("join"), record)) {
                continue;
            }
            if (matches(definition, record, r)) {
                records.add(record);
            }
        }
        List<JsonObject> rows = records;
        if (definition.has("groupBy")) {
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject record : records) {
                groups.computeIfAbsent(text(record.get(definition.get("groupBy").getAsString())), k -> new ArrayList<>()).add(record);
            }
            rows = new ArrayList<>();
            for (List<JsonObject> group : groups.values()) {
                JsonObject row = total(definition, group);
                for (JsonElement keep : definition.getAsJsonArray("keep")) {
                    row.add(keep.getAsString(), group.get(0).get(keep.getAsString()));
                }
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        List<JsonObject> page = r.param("pageNum") == null ? rows
                : TmsServer.pageOf(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 20));
        answer.add("list", TmsServer.GSON.toJsonTree(page));
        JsonArray sum = new JsonArray();
        if (definition.has("sums") && !records.isEmpty()) {
            JsonObject total = total(definition, records);
            total.addProperty(definition.get("label").getAsString(), "合计");
            sum.add(total);
        }
        answer.add("sum", sum);
        return TmsServer.page(answer, rows.size());
    }

    /** adds to the record the fields of the join table's record with its key; false: there is none */
    private static boolean join(JsonObject seed, JsonArray join, JsonObject record) {
        String key = join.get(1).getAsString();
        for (JsonElement other : seed.getAsJsonArray(join.get(0).getAsString())) {
            if (other.getAsJsonObject().get(key).equals(record.get(key))) {
                for (Map.Entry<String, JsonElement> field : other.getAsJsonObject().entrySet()) {
                    record.add(field.getKey(), field.getValue());
                }
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject definition, JsonObject record, TmsServer.Request r) {
        for (String param : r.params.keySet()) {
            if (record.has(param) && !r.param(param, "").isEmpty() && !r.param(param).equals(text(record.get(param)))) {
                return false;
            }
        }
        if (definition.has("ranges")) {
            for (JsonElement element : definition.getAsJsonArray("ranges")) {
                JsonArray range = element.getAsJsonArray();
                String bound = r.param(range.get(0).getAsString(), "");
                String value = text(record.get(range.get(1).getAsString()));
                if (!bound.isEmpty() && (value.isEmpty() || (range.get(2).getAsString().equals(">=")
                        ? Long.parseLong(value) < Long.parseLong(bound) : Long.parseLong(value) > Long.parseLong(bound)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** the "count" and "sums" of some records */
    private static JsonObject total(JsonObject definition, List<JsonObject> records) {
        JsonObject total = new JsonObject();
        if (definition.has("count")) {
            total.addProperty(definition.get("count").getAsString(), records.size());
        }
        for (JsonElement field : definition.getAsJsonArray("sums")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject record : records) {
                String value = text(record.get(field.getAsString()));
                sum = sum.add(value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value));
            }
            total.addProperty(field.getAsString(), sum);
        }
        return total;
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
