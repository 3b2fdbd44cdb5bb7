package com.prironor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The server replacement's endpoints for printing (see TmsServer): print data of one or several
 * orders, the handover list of a voyage (its header from the voyage endpoints, its orders from
 * the goods loaded on it, sorted as asked), print records (kept), print templates by id.
 */
final class PrintEndpoints {

    private PrintEndpoints() {
    }

    static void register(TmsServer server) {
        JsonObject seed = TmsServer.seed("print");
        JsonArray orders = seed.getAsJsonArray("orders");
        List<JsonObject> records = new ArrayList<>();

        server.handle("orderHdr/PrintSelectOrderHdrById", r -> {
            JsonObject order = find(orders, "orderId", r.param("orderId", ""));
            return order == null ? TmsServer.fail("运单不存在") : TmsServer.ok(order);
        });
        server.handle("orderHdr/printSelectOrderHdrByIds", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (String orderId : r.param("orderIds", "").split(",")) {
                JsonObject order = find(orders, "orderId", orderId.trim());
                if (order != null) {
                    found.add(order);
                }
            }
            return found.isEmpty() ? TmsServer.fail("运单不存在") : TmsServer.ok(found);
        });
        server.handle("voyage/selectShortBargeVoyageDtlList", r -> {
            String voyageId = r.param("voyageId", "");
            VoyageEndpoints voyages = VoyageEndpoints.of(server);
            JsonObject voyage = voyages.voyage(voyageId);
            if (voyage == null) {
                return TmsServer.fail("车次不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            int totalQty = 0;
            double totalFreight = 0;
            Map<String, Integer> loaded = voyages.loadedQty(voyageId);
            for (String orderNo : loaded.keySet()) {
                JsonObject order = find(orders, "orderNo", orderNo);
                JsonObject row = new JsonObject();
                row.addProperty("orderNo", orderNo);
                row.addProperty("itemQty", loaded.get(orderNo));
                row.add("itemDesc", order.get("itemDesc"));
                list.add(row);
                totalQty += loaded.get(orderNo);
                totalFreight += order.get("amountFreight").getAsDouble();
            }
            // listSortJson: the app sends one rule, [{"prop":"orderNo","sortType":"asc",...}]
            JsonObject rule = new JsonParser().parse(r.param("listSortJson")).getAsJsonArray().get(0).getAsJsonObject();
            Comparator<JsonObject> by = Comparator.comparing(row -> str(row, str(rule, "prop")));
            list.sort("desc".equals(str(rule, "sortType")) ? by.reversed() : by);
            JsonObject dtl = new JsonObject();
            for (String key : Arrays.asList("truckCode", "driverName1", "driverMobile1")) {
                dtl.addProperty(key, str(voyage, key));
            }
            dtl.addProperty("transportTime", voyage.has("transportTime")
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(voyage.get("transportTime").getAsLong())) : "");
            dtl.addProperty("totalQty", totalQty);
            dtl.addProperty("totalInfoAmountFreight", totalFreight);
            dtl.add("orderList", TmsServer.GSON.toJsonTree(list));
            return TmsServer.ok(dtl);
        });
        server.handle("printRecord/batchAddPrintRecord", r -> {
            JsonObject order = find(orders, "orderId", r.param("printRefId", ""));
            if (order == null) {
                return TmsServer.fail("运单不存在");
            }
            JsonObject record = new JsonObject();
            for (String key : Arrays.asList("printRefId", "printRefNo", "customerUnion", "stubCouplet", "takeUnion", "tagIds")) {
                record.addProperty(key, r.param(key));
            }
            records.add(record);
            return TmsServer.ok(records.size());
        });
        server.handle("template/selectPrintTemplateByIds", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement template : seed.getAsJsonArray("templates")) {
                if (r.params("templateIds").contains(str(template.getAsJsonObject(), "templateId"))) {
                    found.add(template.getAsJsonObject());
                }
            }
            return TmsServer.ok(found);
        });
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
