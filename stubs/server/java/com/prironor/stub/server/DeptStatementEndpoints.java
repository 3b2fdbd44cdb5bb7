package com.prironor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server replacement's endpoints for dept statements (see TmsServer): the list filtered by
 * department, status and month with paging, one statement with its items, the confirm.
 */
final class DeptStatementEndpoints {

    private static final String PATH = "deptStatement/";
    private static final String UNCONFIRMED = "38701";

    private DeptStatementEndpoints() {
    }

    static void register(TmsServer server) {
        List<JsonObject> statements = new ArrayList<>();
        for (JsonElement statement : TmsServer.seed("deptstatement").getAsJsonArray("statements")) {
            statements.add(statement.getAsJsonObject());
        }
        server.handle(PATH + "selectDeptStatementList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject statement : statements) {
                if (matches(statement, "deptId", r.param("deptId", ""))
                        && matches(statement, "statementStatus", r.param("statementStatus", ""))
                        && matches(statement, "statementMonth", r.param("statementMonth", ""))) {
                    found.add(statement);
                }
            }
            return TmsServer.page(TmsServer.pageOf(found, r.intParam("pageNum", 1), r.intParam("pageSize", 20)), found.size());
        });
        server.handle(PATH + "selectDeptStatementById", r -> {
            JsonObject statement = find(statements, r.param("statementId"));
            return statement == null ? TmsServer.fail("结算单不存在") : TmsServer.ok(statement);
        });
        server.handle(PATH + "confirmDeptStatementById", r -> {
            JsonObject statement = find(statements, r.param("statementId"));
            if (statement == null || !UNCONFIRMED.equals(statement.get("statementStatus").getAsString())) {
                return TmsServer.fail("结算单不是待确认状态");
            }
            statement.addProperty("statementStatus", "38702");
            statement.addProperty("statementStatusValue", "已确认");
            statement.addProperty("statementSignUrl", r.param("statementSignUrl"));
            statement.addProperty("agreeTime", String.valueOf(System.currentTimeMillis()));
            return DispatchEndpoints.msg(TmsServer.ok(null), "确认成功");
        });
    }

    /** An empty filter matches every statement. */
    private static boolean matches(JsonObject statement, String field, String value) {
        return value.isEmpty() || value.equals(statement.get(field).getAsString());
    }

    private static JsonObject find(List<JsonObject> statements, String statementId) {
        for (JsonObject statement : statements) {
            if (statement.get("statementId").getAsString().equals(statementId)) {
                return statement;
            }
        }
        return null;
    }
}
