package com.prironor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * The server replacement's endpoints for voyage loading (see TmsServer): voyage list, add, delete, the
 * goods of a voyage, loading bar numbers (order number + 3 digits) onto it, unloading, departure. The
 * voyages, trucks and orders (seed voyage.json) are shared with ArriveEndpoints through {@link #of}.
 */
final class VoyageEndpoints {

    static final String PLANN = "12001";
    static final String STOWAGE = "12002";
    static final String ON_PASSAGE = "12003";
    static final String ARRIVE = "12004";
    static final String FINISH = "12005";
    static final String DEPARTED = ON_PASSAGE + "," + ARRIVE + "," + FINISH;
    private static final Map<String, String> STATUS_NAMES = new HashMap<>();
    private static final Map<TmsServer, VoyageEndpoints> BY_SERVER = Collections.synchronizedMap(new WeakHashMap<>());

    static {
        STATUS_NAMES.put(PLANN, "计划");
        STATUS_NAMES.put(STOWAGE, "配载");
        STATUS_NAMES.put(ON_PASSAGE, "在途");
        STATUS_NAMES.put(ARRIVE, "已到车");
        STATUS_NAMES.put(FINISH, "已完成");
    }

    private final List<JsonObject> voyages = new ArrayList<>();
    private final List<JsonObject> trucks = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** loaded bar number -> voyageId */
    private final Map<String, String> loaded = new LinkedHashMap<>();
    private int added;

    private VoyageEndpoints(JsonObject seed) {
        for (JsonElement truck : seed.getAsJsonArray("trucks")) {
            trucks.add(truck.getAsJsonObject());
        }
        for (JsonElement order : seed.getAsJsonArray("orders")) {
            orders.add(order.getAsJsonObject());
        }
        for (JsonElement element : seed.getAsJsonArray("voyages")) {
            JsonObject voyage = element.getAsJsonObject();
            JsonObject truck = truck("truckCode", str(voyage, "truckCode"));
            voyage.addProperty("driverName1", str(truck, "driverName"));
            voyage.addProperty("driverMobile1", str(truck, "driverMobile"));
            setStatus(voyage, str(voyage, "voyageStatus"));
            voyages.add(voyage);
        }
        for (Map.Entry<String, JsonElement> bar : seed.getAsJsonObject("loaded").entrySet()) {
            loaded.put(bar.getKey(), bar.getValue().getAsString());
        }
    }

    static VoyageEndpoints of(TmsServer server) {
        return BY_SERVER.get(server);
    }

    static void register(TmsServer server) {
        VoyageEndpoints data = new VoyageEndpoints(TmsServer.seed("voyage"));
        BY_SERVER.put(server, data);
        server.handle("voyage/selectVoyageByConditions", r -> {
            String status = r.param("voyageStatus", "");
            String place = r.param("discPlaceName", "");
            String truckCode = r.param("truckCode", "");
            List<JsonObject> found = data.select(v -> statusIn(v, status) && str(v, "discPlaceName").contains(place)
                    && (truckCode.isEmpty() || truckCode.equals(str(v, "truckCode"))));
            return TmsServer.page(TmsServer.pageOf(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20)), found.size());
        });
        server.handle("voyage/selectVoyageHdrByTransportNo", r -> {
            String status = "arrive".equals(r.param("type")) ? DEPARTED : "";
            String transportNo = r.param("transportNo", "");
            return TmsServer.ok(data.select(v -> statusIn(v, status) && transportNo.equals(str(v, "transportNo"))));
        });
        server.handle("truck/selectTruckByUniqueMark", r -> {
            JsonObject truck = data.truck("truckUniqueMark", r.param("truckUniqueMark", ""));
            return truck == null ? TmsServer.fail("车标不存在") : TmsServer.ok(truck);
        });
        server.handle("voyage/addVoyageHdr", r -> {
            String discPlaceName = r.param("discPlaceName", "");
            JsonObject truck = data.truck("truckCode", r.param("truckCode", ""));
            if (discPlaceName.isEmpty() || truck == null) {
                return TmsServer.fail("请输入到达网点和已有的车辆编号");
            }
            String voyageNo = "C" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format("%03d", ++data.added);
            JsonObject voyage = new JsonObject();
            voyage.addProperty("voyageId", "VA" + data.added);
            voyage.addProperty("voyageNo", voyageNo);
            voyage.addProperty("loadPlaceName", str(r.user, "deptName"));
            voyage.addProperty("discPlaceName", discPlaceName);
            voyage.addProperty("truckCode", str(truck, "truckCode"));
            voyage.addProperty("driverName1", r.param("driverName1", str(truck, "driverName")));
            voyage.addProperty("driverMobile1", str(truck, "driverMobile"));
            setStatus(voyage, PLANN);
            data.voyages.add(0, voyage);
            return TmsServer.ok(data.view(voyage));
        });
        server.handle("voyage/deleteVoyage", r -> {
            List<String> ids = r.params("voyageIds");
            for (String id : ids) {
                JsonObject voyage = data.voyage(id);
                if (voyage == null || !PLANN.equals(str(voyage, "voyageStatus"))) {
                    return TmsServer.fail("车次已配载或已发车，不可删除");
                }
            }
            data.voyages.removeIf(v -> ids.contains(str(v, "voyageId")));
            return TmsServer.ok(ids);
        });
        server.handle("voyage/selectOrderAndPackageForLoad", r -> {
            JsonObject voyage = data.voyage(r.param("voyageId"));
            return voyage == null ? TmsServer.fail("车次不存在") : TmsServer.ok(data.goods(voyage, r.param("discPlaceName", "")));
        });
        server.handle("voyage/loadOrderToVoyage", r -> {
            JsonObject voyage = data.loadable(r.param("voyageId"));
            if (voyage == null) {
                return TmsServer.fail("车次已发车，不可继续配载");
            }
            List<String> bars = new ArrayList<>();
            for (String bar : r.params("orderBarNos")) {
                JsonObject order = data.orderOfBar(bar);
                if (order == null || !bars(order).contains(bar)) {
                    return TmsServer.fail("条码不存在: " + bar);
                }
                if (data.loaded.containsKey(bar)) {
                    return TmsServer.fail("条码已装车: " + bar);
                }
                bars.add(bar);
            }
            for (String orderNo : r.params("orderNos")) {
                JsonObject order = data.order(orderNo);
                if (order == null) {
                    return TmsServer.fail("运单不存在: " + orderNo);
                }
                for (String bar : bars(order)) {
                    if (!data.loaded.containsKey(bar)) {
                        bars.add(bar);
                    }
                }
            }
            if (bars.isEmpty()) {
                return TmsServer.fail("没有可装车的条码");
            }
            String voyageId = str(voyage, "voyageId");
            for (String bar : bars) {
                data.loaded.put(bar, voyageId);
            }
            setStatus(voyage, STOWAGE);
            JsonObject order = data.orderOfBar(bars.get(0));
            JsonObject result = new JsonObject();
            result.addProperty("no", str(order, "orderNo"));
            result.addProperty("selectQty", data.goodsRow(order, voyageId).get("selectQty").getAsInt());
            result.addProperty("itemQty", order.get("itemQty").getAsInt());
            return TmsServer.ok(result);
        });
        server.handle("voyage/unloadOrderFromVoyage", r -> {
            JsonObject voyage = data.loadable(r.param("voyageId"));
            if (voyage == null) {
                return TmsServer.fail("车次已发车，不可卸车");
            }
            String voyageId = str(voyage, "voyageId");
            List<String> nos = r.params("orderBarNos");
            if (!data.loaded.entrySet().removeIf(e -> e.getValue().equals(voyageId)
                    && nos.contains(orderNoOf(e.getKey())))) {
                return TmsServer.fail("运单未装在本车次");
            }
            if (!data.loaded.containsValue(voyageId)) {
                setStatus(voyage, PLANN);
            }
            return TmsServer.ok(data.goods(voyage, ""));
        });
        server.handle("voyage/selectOderDtlByOrderNo", r -> {
            JsonObject order = data.order(r.param("orderNo"));
            if (order == null) {
                return TmsServer.fail("运单不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String bar : bars(order)) {
                JsonObject row = new JsonObject();
                row.addProperty("orderBarNo", bar);
                String voyageId = data.loaded.get(bar);
                row.addProperty("statusValue", voyageId == null ? "在库" : "已装车 " + str(data.voyage(voyageId), "voyageNo"));
                rows.add(row);
            }
            return TmsServer.ok(rows);
        });
        server.handle("voyage/confirmVoyage", r -> {
            JsonObject voyage = data.loadable(r.param("voyageId"));
            if (voyage == null) {
                return TmsServer.fail("车次已发车");
            }
            if (!data.loaded.containsValue(str(voyage, "voyageId"))) {
                return TmsServer.fail("车次未装货，不可发车");
            }
            if (str(voyage, "transportNo").isEmpty()) {
                voyage.addProperty("transportNo", "SNT" + str(voyage, "voyageNo").substring(1));
            }
            voyage.addProperty("transportTime", System.currentTimeMillis());
            setStatus(voyage, ON_PASSAGE);
            return TmsServer.ok(Collections.singletonList(str(voyage, "transportNo")));
        });
    }

    /** The voyages that pass the filter, as the app sees them (status name and loaded totals added). */
    List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject voyage : voyages) {
            if (filter.test(voyage)) {
                found.add(view(voyage));
            }
        }
        return found;
    }

    JsonObject view(JsonObject voyage) {
        JsonObject view = voyage.deepCopy();
        Set<JsonObject> loadedOrders = new LinkedHashSet<>();
        int qty = 0;
        for (Map.Entry<String, String> bar : loaded.entrySet()) {
            if (bar.getValue().equals(str(voyage, "voyageId"))) {
                qty++;
                loadedOrders.add(orderOfBar(bar.getKey()));
            }
        }
        double kgs = 0;
        double cbm = 0;
        double amount = 0;
        for (JsonObject order : loadedOrders) {
            kgs += order.get("kgs").getAsDouble();
            cbm += order.get("cbm").getAsDouble();
            amount += order.get("amountFreight").getAsDouble();
        }
        view.addProperty("totalOrder", loadedOrders.size());
        view.addProperty("totalQty", qty);
        view.addProperty("totalKgs", kgs);
        view.addProperty("totalCbm", cbm);
        view.addProperty("totalAmount", amount);
        return view;
    }

    /** orderNo -> how many of its bar numbers are loaded on the voyage, in loading order */
    Map<String, Integer> loadedQty(String voyageId) {
        Map<String, Integer> qty = new LinkedHashMap<>();
        for (Map.Entry<String, String> bar : loaded.entrySet()) {
            if (bar.getValue().equals(voyageId)) {
                qty.merge(orderNoOf(bar.getKey()), 1, Integer::sum);
            }
        }
        return qty;
    }

    JsonObject voyage(String voyageId) {
        for (JsonObject voyage : voyages) {
            if (str(voyage, "voyageId").equals(voyageId)) {
                return voyage;
            }
        }
        return null;
    }

    JsonObject truck(String key, String value) {
        for (JsonObject truck : trucks) {
            if (str(truck, key).equals(value)) {
                return truck;
            }
        }
        return null;
    }

    static void setStatus(JsonObject voyage, String status) {
        voyage.addProperty("voyageStatus", status);
        voyage.addProperty("voyageStatusValue", STATUS_NAMES.get(status));
    }

    static boolean statusIn(JsonObject voyage, String statuses) {
        return statuses.isEmpty() || Arrays.asList(statuses.split(",")).contains(str(voyage, "voyageStatus"));
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A voyage that still takes goods (plan or stowage), or null. */
    private JsonObject loadable(String voyageId) {
        JsonObject voyage = voyage(voyageId);
        return voyage != null && statusIn(voyage, PLANN + "," + STOWAGE) ? voyage : null;
    }

    /** The loaded goods of the voyage and the orders in stock for its (or the given) destination. */
    private List<JsonObject> goods(JsonObject voyage, String discPlaceName) {
        String place = discPlaceName.isEmpty() ? str(voyage, "discPlaceName") : discPlaceName;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject row = goodsRow(order, str(voyage, "voyageId"));
            if (row.get("selectQty").getAsInt() > 0 || row.get("localQty").getAsInt() > 0 && str(order, "discPlaceName").contains(place)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject goodsRow(JsonObject order, String voyageId) {
        int loadedAny = 0;
        int onVoyage = 0;
        for (String bar : bars(order)) {
            String on = loaded.get(bar);
            if (on != null) {
                loadedAny++;
                onVoyage += on.equals(voyageId) ? 1 : 0;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("no", str(order, "orderNo"));
        row.addProperty("itemDesc", str(order, "itemDesc"));
        row.addProperty("itemQty", order.get("itemQty").getAsInt());
        row.addProperty("localQty", order.get("itemQty").getAsInt() - loadedAny);
        row.addProperty("selectQty", onVoyage);
        row.addProperty("serviceLevel", str(order, "serviceLevel"));
        row.add("amountFreight", order.get("amountFreight"));
        return row;
    }

    private JsonObject order(String orderNo) {
        for (JsonObject order : orders) {
            if (str(order, "orderNo").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    private JsonObject orderOfBar(String bar) {
        return order(orderNoOf(bar));
    }

    private static String orderNoOf(String bar) {
        return bar.length() > 3 ? bar.substring(0, bar.length() - 3) : "";
    }

    private static List<String> bars(JsonObject order) {
        List<String> bars = new ArrayList<>();
        for (int i = 1; i <= order.get("itemQty").getAsInt(); i++) {
            bars.add(str(order, "orderNo") + String.format("%03d", i));
        }
        return bars;
    }
}
