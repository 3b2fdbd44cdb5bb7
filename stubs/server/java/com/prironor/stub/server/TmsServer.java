/*
 * Stand-in for the company's TMS HTTP server (not part of the app): a small working replacement on
 * the JDK's com.sun.net.httpserver, answering only the endpoints that the app calls, from the seed
 * files in stubs/server/seed, keeping its state in memory. Each module's endpoints are registered
 * by its own XxxEndpoints class. Every answer has the app's BaseResponse form:
 * {"success":..,"msg":..,"rows":..,"total":..}.
 */
package com.prironor.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TmsServer {

    /** One endpoint: returns the response (see {@link #ok}, {@link #page}, {@link #fail}) or raw bytes. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A request: its form fields (repeated fields keep every value), uploaded files and the caller's user. */
    public static class Request {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        /** multipart files: their names and bytes, in the order sent */
        public final List<Upload> files = new ArrayList<>();
        /** the logged-in user of the request's token, or null */
        public JsonObject user;

        Request(String path) {
            this.path = path;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String param(String name, String def) {
            String value = param(name);
            return value == null || value.isEmpty() ? def : value;
        }

        public int intParam(String name, int def) {
            String value = param(name);
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        }

        public List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    /** One uploaded file. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** token -> user */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** every request served, "path" then its form, for a run to read back */
    public final List<Request> log = new ArrayList<>();

    public TmsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        MainEndpoints.register(this);
        ReportEndpoints.register(this);
        PrintEndpoints.register(this);
        VoyageEndpoints.register(this);
        ArriveEndpoints.register(this);
        DispatchEndpoints.register(this);
        DeptStatementEndpoints.register(this);
        ReverseClaimMoveEndpoints.register(this);
        server.start();
    }

    public static TmsServer start(int port) throws IOException {
        return new TmsServer(port);
    }

    /** http://127.0.0.1:port/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint by its path without the leading "/", e.g. "token/login". */
    public void handle(String path, Handler handler) {
        handlers.put("/" + path, handler);
    }

    /** The requests served for a path, oldest first. */
    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : log) {
            if (r.path.equals("/" + path)) {
                found.add(r);
            }
        }
        return found;
    }

    public static Map<String, Object> ok(Object rows) {
        return page(rows, rows instanceof List ? ((List<?>) rows).size() : 0);
    }

    public static Map<String, Object> page(Object rows, int total) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", true);
        body.put("msg", "操作成功");
        body.put("rows", rows);
        body.put("total", total);
        return body;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("msg", msg);
        body.put("rows", null);
        body.put("total", 0);
        return body;
    }

    /** Rows pageNum (from 1) of pageSize from a list. */
    public static <T> List<T> pageOf(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    /** A seed file stubs/server/seed/NAME.json (on the test class path as /seed/NAME.json). */
    public static JsonObject seed(String name) {
        InputStream in = TmsServer.class.getResourceAsStream("/seed/" + name + ".json");
        if (in == null) {
            throw new IllegalStateException("no seed file " + name);
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath());
        byte[] out;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        try {
            parse(exchange, request);
            String token = exchange.getRequestHeaders().getFirst("token");
            request.user = token == null ? null : sessions.get(token);
            synchronized (this) {
                log.add(request);
            }
            Handler handler = handlers.get(request.path);
            if (handler == null) {
                status = 404;
                out = GSON.toJson(fail("no such endpoint " + request.path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                synchronized (this) {
                    result = handler.handle(request);
                }
                if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "application/octet-stream";
                } else {
                    out = (result instanceof JsonElement ? result.toString() : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            out = GSON.toJson(fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(HttpExchange exchange, Request request) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, request);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || body.length == 0) {
            return;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        }
    }

    private static void parseForm(String form, Request request) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.add(name, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                request.files.add(new Upload(fileName, bytes));
            } else if (name != null) {
                request.add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(key + "=\"");
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 2;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
