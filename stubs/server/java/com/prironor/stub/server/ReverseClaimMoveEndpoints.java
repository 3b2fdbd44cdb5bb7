package com.prironor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The server replacement's endpoints for this module (see TmsServer): order lookup by number,
 * reverse-settlement applications, claims (add, update, get by id), a user's warehouse moves.
 * Seed: stubs/server/seed/reverse.json.
 */
final class ReverseClaimMoveEndpoints {

    private static final String[] CLAIM_FIELDS = {"orderNo", "claimType", "abnormalQty", "isLocked",
            "applyPic", "applyMobile", "applyIdcard", "claimReason", "applyImgAddr"};

    private ReverseClaimMoveEndpoints() {
    }

    static void register(TmsServer server) {
        JsonObject seed = TmsServer.seed("reverse");
        JsonArray orders = seed.getAsJsonArray("orders");
        JsonArray claims = seed.getAsJsonArray("claims");
        JsonArray moves = seed.getAsJsonArray("moves");
        JsonArray reverses = new JsonArray();

        server.handle("orderHdr/selectOrderHdrByOrderNo", r -> {
            JsonObject order = find(orders, "orderNo", r.param("orderNo"));
            return order == null ? TmsServer.fail("运单号不存在") : TmsServer.ok(order);
        });

        server.handle("reverseOrder/addOrderReverse", r -> {
            String reason = r.param("applyReason");
            JsonObject order = find(orders, "orderNo", r.param("orderNo"));
            if (order == null || r.param("orderId") != null && !r.param("orderId").equals(str(order, "orderId"))) {
                return TmsServer.fail("运单号不存在");
            }
            if (reason == null || reason.trim().isEmpty()) {
                return TmsServer.fail("请输入申请原因");
            }
            if (find(reverses, "orderNo", r.param("orderNo")) != null) {
                return TmsServer.fail("该运单已申请反结算");
            }
            JsonObject reverse = new JsonObject();
            reverse.addProperty("reverseId", "RV" + (reverses.size() + 1));
            reverse.addProperty("orderId", str(order, "orderId"));
            reverse.addProperty("orderNo", str(order, "orderNo"));
            reverse.addProperty("applyReason", reason);
            reverse.addProperty("applyUser", r.user == null ? null : str(r.user, "empCode"));
            reverse.addProperty("reverseStatus", "申请中");
            reverses.add(reverse);
            return TmsServer.ok(null);
        });

        server.handle("claimOrder/addClaimOrder", r -> {
            JsonObject order = find(orders, "orderNo", r.param("orderNo"));
            if (order == null) {
                return TmsServer.fail("运单号不存在");
            }
            if (find(claims, "orderNo", r.param("orderNo")) != null) {
                return TmsServer.fail("该运单已有理赔申请");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("claimId", "CL" + (claims.size() + 1));
            claim.addProperty("orderId", str(order, "orderId"));
            String error = fillClaim(claim, r);
            if (error != null) {
                return TmsServer.fail(error);
            }
            claims.add(claim);
            return TmsServer.ok(null);
        });

        server.handle("claimOrder/updateClaimOrder", r -> {
            JsonObject claim = find(claims, "claimId", r.param("claimId"));
            if (claim == null) {
                return TmsServer.fail("理赔单不存在");
            }
            if (!str(claim, "orderNo").equals(r.param("orderNo"))) {
                return TmsServer.fail("理赔单的运单不能修改");
            }
            String error = fillClaim(claim, r);
            return error == null ? TmsServer.ok(null) : TmsServer.fail(error);
        });

        server.handle("claimOrder/selectClaimOrderById", r -> {
            JsonObject claim = find(claims, "claimId", r.param("claimId"));
            return claim == null ? TmsServer.fail("理赔单不存在") : TmsServer.ok(claim);
        });

        server.handle("moveWarehouse/selectMoveWarehouseByMoveUser", r -> {
            if (r.user == null) {
                return TmsServer.fail("请先登录");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement move : moves) {
                if (str(move.getAsJsonObject(), "moveUser").equals(str(r.user, "empCode"))) {
                    rows.add(move.getAsJsonObject());
                }
            }
            rows.sort(Comparator.comparingLong((JsonObject m) -> m.get("moveTime").getAsLong()).reversed());
            return TmsServer.ok(rows);
        });
    }

    /** Copies the claim's form fields; returns the error of a missing claim type or a bad amount. */
    private static String fillClaim(JsonObject claim, TmsServer.Request r) {
        if (r.param("claimType") == null || r.param("claimType").isEmpty()) {
            return "请选择理赔类型";
        }
        try {
            claim.addProperty("applyAmount", Double.parseDouble(r.param("applyAmount", "0")));
        } catch (NumberFormatException e) {
            return "申请金额格式不正确";
        }
        for (String field : CLAIM_FIELDS) {
            claim.addProperty(field, r.param(field, ""));
        }
        return null;
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (value != null && value.equals(str(row.getAsJsonObject(), key))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
