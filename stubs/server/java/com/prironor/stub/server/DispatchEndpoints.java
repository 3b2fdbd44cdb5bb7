package com.prironor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server replacement's endpoints for dispatch confirm (see TmsServer): the delivery rows of the
 * logged-in deliverer, sign (plain or with the uploaded signature), refuse, delivery photos.
 */
final class DispatchEndpoints {

    private static final String PATH = "deliveryDtl/";
    private static final String SIGNIN = "16601";
    private static final String DISPATCHING = "16602";
    private static final String REFUSE = "16603";

    private DispatchEndpoints() {
    }

    static void register(TmsServer server) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : TmsServer.seed("dispatch").getAsJsonArray("deliveries")) {
            rows.add(row.getAsJsonObject());
        }
        server.handle(PATH + "selectDeliveryDtlByEmployeeId", r -> {
            String employeeId = r.param("employeeId", r.user.get("empId").getAsString());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows) {
                if (employeeId.equals(row.get("employeeId").getAsString())) {
                    found.add(row);
                }
            }
            return TmsServer.page(TmsServer.pageOf(found, r.intParam("pageNum", 1), r.intParam("pageSize", 10)), found.size());
        });
        // the plain sign sends the order as "orderIds", the sign with signature as "orderId"
        for (String sign : new String[]{"confirmSignin", "confirmSigninAndSignatureUrl"}) {
            server.handle(PATH + sign, r -> {
                JsonObject row = find(rows, r.param("orderIds", r.param("orderId")), r.param("deliveryId"), true);
                return row == null ? TmsServer.fail("该运单不在派送中，不能签收") : change(row, SIGNIN, "已签收", "签收成功");
            });
        }
        server.handle(PATH + "refuseSignin", r -> {
            JsonObject row = find(rows, r.param("orderId"), r.param("deliveryId"), true);
            if (row == null) {
                return TmsServer.fail("该运单不在派送中，不能拒签");
            }
            if (r.param("refuseReason", "").isEmpty()) {
                return TmsServer.fail("请输入拒签原因");
            }
            return change(row, REFUSE, "已拒签", "拒签成功");
        });
        server.handle(PATH + "saveDeliveryPhoto", r -> {
            JsonObject row = find(rows, r.param("orderId"), r.param("deliveryId"), false);
            if (row == null) {
                return TmsServer.fail("派送明细不存在");
            }
            row.addProperty("photoUrls", r.param("photoUrls"));
            return msg(TmsServer.ok(null), "照片保存成功");
        });
    }

    private static JsonObject find(List<JsonObject> rows, String orderId, String deliveryId, boolean dispatching) {
        for (JsonObject row : rows) {
            if (row.get("orderId").getAsString().equals(orderId) && row.get("deliveryId").getAsString().equals(deliveryId)) {
                return !dispatching || DISPATCHING.equals(row.get("signinStatus").getAsString()) ? row : null;
            }
        }
        return null;
    }

    private static Map<String, Object> change(JsonObject row, String status, String statusValue, String msg) {
        row.addProperty("signinStatus", status);
        row.addProperty("signinStatusValue", statusValue);
        return msg(TmsServer.ok(null), msg);
    }

    static Map<String, Object> msg(Map<String, Object> body, String msg) {
        body.put("msg", msg);
        return body;
    }
}
