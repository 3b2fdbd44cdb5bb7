package com.prironor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
            JsonObject order = find(orders, "orderNo", r.param("orderNo"));
            if (order == null || r.param("orderId") != null && !r.param("orderId").equals(str(order, "orderId"))) {
                return TmsServer.fail("运单号不存在");
            }
            if (find(reverses, "orderNo", r.param("orderNo")) != null) {
                return TmsServer.fail("该运单已申请反结算");
            }
            JsonObject reverse = new JsonObject();
            reverse.addProperty("orderNo", r.param("orderNo"));
            reverse.addProperty("applyReason", r.param("applyReason"));
            reverses.add(reverse);
            return TmsServer.ok(null);
        });

        server.handle("claimOrder/addClaimOrder", r -> {
            if (find(orders, "orderNo", r.param("orderNo")) == null) {
                return TmsServer.fail("运单号不存在");
            }
            if (find(claims, "orderNo", r.param("orderNo")) != null) {
                return TmsServer.fail("该运单已有理赔申请");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("claimId", "CL" + (claims.size() + 1));
            fillClaim(claim, r);
            claims.add(claim);
            return TmsServer.ok(null);
        });

        server.handle("claimOrder/updateClaimOrder", r -> {
            JsonObject claim = find(claims, "claimId", r.param("claimId"));
            if (claim == null) {
                return TmsServer.fail("理赔单不存在");
            }
            fillClaim(claim, r);
            return TmsServer.ok(null);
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
            return TmsServer.ok(rows);
        });
    }

    /** Copies the claim's form fields (a bad amount fails the request). */
    private static void fillClaim(JsonObject claim, TmsServer.Request r) {
        claim.addProperty("applyAmount", Double.parseDouble(r.param("applyAmount", "0")));
        for (String field : CLAIM_FIELDS) {
            claim.addProperty(field, r.param(field, ""));
        }
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (str(row.getAsJsonObject(), key).equals(value)) {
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
