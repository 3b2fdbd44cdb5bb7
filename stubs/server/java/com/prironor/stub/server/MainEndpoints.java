package com.prironor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The server replacement's endpoints for login, home and reference data (see TmsServer), from
 * seed/main.json: users with their menu permissions ("all" or a list of codes), the newest app
 * version, system params, departments, drivers, trucks, banner images, dictionaries, areas.
 */
final class MainEndpoints {

    private MainEndpoints() {
    }

    static void register(TmsServer server) {
        JsonObject seed = TmsServer.seed("main");
        Map<String, byte[]> uploads = new HashMap<>();

        server.handle("token/login", r -> {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("loginCode").getAsString().equals(r.param("username"))
                        && user.get("password").getAsString().equals(r.param("password"))) {
                    JsonObject session = user.deepCopy();
                    session.remove("password");
                    session.addProperty("token", UUID.randomUUID().toString());
                    server.sessions.put(session.get("token").getAsString(), session);
                    return TmsServer.ok(session);
                }
            }
            return TmsServer.fail("用户名或密码错误");
        });
        server.handle("webMenu/selectAllWebMenuForAndroid", r -> {
            if (r.user == null) {
                return TmsServer.fail("请先登录");
            }
            JsonElement allowed = r.user.get("permissions");
            List<JsonElement> menus = new ArrayList<>();
            for (JsonElement menu : seed.getAsJsonArray("menus")) {
                if (allowed.isJsonPrimitive() || allowed.getAsJsonArray().contains(menu.getAsJsonObject().get("code"))) {
                    menus.add(menu);
                }
            }
            return TmsServer.ok(menus);
        });
        server.handle("mobileVersion/selectMobileVersion", r -> TmsServer.ok(seed.get("version")));
        server.handle("mobileVersion/downloadApk", r -> ("PK\u0003\u0004 app " + seed.getAsJsonObject("version")
                .get("versionName").getAsString()).getBytes(StandardCharsets.ISO_8859_1));
        server.handle("systemParam/selectSystemParamByCode", r -> {
            List<JsonElement> found = where(seed.getAsJsonArray("systemParams"), "paramCode", r.param("paramCode"));
            return found.isEmpty() ? TmsServer.fail("没有系统参数 " + r.param("paramCode")) : TmsServer.ok(found.get(0));
        });
        server.handle("department/selectAllDepartment", r -> TmsServer.ok(list(seed.getAsJsonArray("departments"))));
        server.handle("driver/selectDriversByConditions", r -> TmsServer.ok(where(seed.getAsJsonArray("drivers"), "active", r.param("active"))));
        server.handle("truck/selectTruckAll", r -> TmsServer.ok(where(seed.getAsJsonArray("trucks"), "active", r.param("active"))));
        server.handle("systemImageUrl/selectSystemImageUrl", r -> TmsServer.ok(where(seed.getAsJsonArray("systemImages"), "terminal", r.param("terminal"))));
        server.handle("systemImageUrl/image", r -> {
            BufferedImage image = new BufferedImage(320, 150, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.getHSBColor(r.intParam("no", 1) / 5f, 0.5f, 0.9f));
            graphics.fillRect(0, 0, 320, 150);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        });
        server.handle("dictionary/selectDictionaryAllByTypeCode", r -> {
            JsonArray items = seed.getAsJsonObject("dictionaries").getAsJsonArray(r.param("typeCode", ""));
            return TmsServer.ok(items == null ? new ArrayList<>() : list(items));
        });
        server.handle("deptArea/selectAllDeptArea", r -> TmsServer.ok(list(seed.getAsJsonArray("deptAreas"))));
        server.handle("upload/uploadFileMobile", r -> {
            List<String> ids = new ArrayList<>();
            for (TmsServer.Upload file : r.files) {
                String id = "F" + (uploads.size() + 1);
                uploads.put(id, file.bytes);
                server.handle(id, q -> uploads.get(id)); // the file is shown from Config.baseIp + id
                ids.add(id);
            }
            return ids.isEmpty() ? TmsServer.fail("没有上传文件") : TmsServer.ok(ids);
        });
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    /** The rows whose field equals value; all rows when value is null or empty. */
    private static List<JsonElement> where(JsonArray array, String field, String value) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement row : array) {
            if (value == null || value.isEmpty() || value.equals(row.getAsJsonObject().get(field).getAsString())) {
                found.add(row);
            }
        }
        return found;
    }
}
