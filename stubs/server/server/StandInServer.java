// Stand-in for the app's backend: a small working replacement that the tests and the start command run
// in-process on 127.0.0.1. This file is the frame: routing, request parsing, the two answer envelopes,
// paging, the in-memory tables (plus an optional JSON data file) and the accessors the tests use.
// Each group of paths registers itself in start() (Accounts.routes(...) and so on).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    public interface Handler {
        Reply handle(Req r) throws Exception;
    }

    static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();   // access token -> user id
    final Map<String, String> codes = new HashMap<>();     // mobile -> last SMS code sent
    final Map<String, byte[]> files = new HashMap<>();     // path under "files/" -> bytes

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts on a free port; data is an optional JSON file {"table":[{...},...],...} (null for none). */
    public static StandInServer start(File data) throws IOException {
        StandInServer s = new StandInServer();
        if (data != null) {
            try (Reader in = new InputStreamReader(Files.newInputStream(data.toPath()), StandardCharsets.UTF_8)) {
                JsonObject all = JsonParser.parseReader(in).getAsJsonObject();
                for (Map.Entry<String, JsonElement> t : all.entrySet()) {
                    for (JsonElement row : t.getValue().getAsJsonArray()) s.insert(t.getKey(), row.getAsJsonObject());
                }
            }
        }
        Accounts.routes(s);
        Lessons.routes(s);
        Goods.routes(s);
        Coins.routes(s);
        Mine.routes(s);
        Homestays.routes(s);
        Home.routes(s);
        Questions.routes(s);
        Guides.routes(s);
        s.http.start();
        System.out.println("[stand-in] listening on " + s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a path (no leading slash, e.g. "api/auth/login"); login = answer code 401 without a live token. */
    public void route(String path, boolean login, Handler handler) {
        routes.put(path, handler);
        needsLogin.put(path, login);
    }

    // ---- tables: what the data file holds and what the app's requests create ----

    /** The live rows of a table (created empty when first named). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds a row; gives it the next "id" (unless it has one) and a "created_at". */
    public synchronized JsonObject insert(String name, JsonObject row) {
        int last = lastIds.containsKey(name) ? lastIds.get(name) : 0;
        if (!row.has("id")) row.addProperty("id", last + 1);
        lastIds.put(name, Math.max(last, row.get("id").getAsInt()));
        if (!row.has("created_at")) row.addProperty("created_at", now());
        table(name).add(row);
        return row;
    }

    /** Rows whose field, read as text, equals String.valueOf(value). */
    public synchronized List<JsonObject> where(String name, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(name)) {
            JsonElement e = row.get(field);
            if (e != null && e.isJsonPrimitive() && e.getAsString().equals(String.valueOf(value))) out.add(row);
        }
        return out;
    }

    public synchronized JsonObject find(String name, String field, Object value) {
        List<JsonObject> rows = where(name, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(String name, String field, Object value) {
        return where(name, field, value).size();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- accessors for the tests ----

    /** The names (paths under "files/") of the files uploaded so far. */
    public synchronized List<String> files() {
        return new ArrayList<>(files.keySet());
    }

    public synchronized List<JsonObject> users() {
        return table("users");
    }

    public synchronized JsonObject userByMobile(String mobile) {
        return find("users", "mobile", mobile);
    }

    /** The last SMS code sent to a mobile (null if none). */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Creates a user with a mobile and password, as registering does. */
    public synchronized JsonObject addUser(String mobile, String password) {
        return Accounts.newUser(this, mobile, Accounts.md5(password));
    }

    /** Logs a user in: the Authorization value the app would store ("Bearer <token>"). */
    public synchronized String tokenFor(JsonObject user) {
        return "Bearer " + Accounts.issueToken(this, user);
    }

    // ---- envelopes ----

    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** HttpManager / net.Request envelope, success; model may be null (left out). */
    public static Reply ok(String message, Object model) {
        JsonObject o = obj("success", true, "is_success", true, "code", 0, "message", message);
        if (model != null) o.add("model", GSON.toJsonTree(model));
        return json(o);
    }

    public static Reply ok(Object model) {
        return ok("ok", model);
    }

    /** HttpManager / net.Request envelope, failure (code 401 = token missing or invalid). */
    public static Reply fail(int code, String message) {
        return json(obj("success", false, "is_success", false, "code", code, "message", message));
    }

    /** Retrofit envelope {"data":...}; a screen whose bean has more keys adds them to the body itself. */
    public static Reply data(Object data) {
        return json(obj("data", data));
    }

    public static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** {"k1":v1,"k2":v2,...}; values go through Gson (null values are left out). */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** One page of rows: {total, per_page, current_page, last_page, data[]} from the "page" and "per_page" params. */
    public static JsonObject page(List<? extends JsonElement> rows, Req r) {
        int per = Math.max(1, r.num("per_page", 10));
        int page = Math.max(1, r.num("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) data.add(rows.get(i));
        return obj("total", rows.size(), "per_page", per, "current_page", page,
                "last_page", Math.max(1, (rows.size() + per - 1) / per), "data", data);
    }

    // ---- requests ----

    public static class Req {
        public final String method;
        public final String path;
        public final Headers headers;
        final Map<String, String> params = new LinkedHashMap<>(); // query string and form body
        JsonObject json;                                           // JSON body, if any
        /** The logged-in user (the row in "users"), or null. */
        public JsonObject me;

        Req(HttpExchange ex, byte[] body) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = headers.getFirst("Content-Type");
            if (text.startsWith("{") || (type != null && type.contains("json") && !text.isEmpty())) {
                json = JsonParser.parseString(text).getAsJsonObject();
            } else {
                parseForm(text);
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** A param from the query, form or JSON body, as text (null if absent). */
        public String str(String name) {
            JsonElement e = el(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String name, int def) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public JsonElement el(String name) {
            if (json != null && json.has(name)) return json.get(name);
            return params.containsKey(name) ? new JsonPrimitive(params.get(name)) : null;
        }

        /** The token of the Authorization header, without its "Bearer " (null if none). */
        public String token() {
            String a = headers.getFirst("Authorization");
            if (a == null || a.trim().isEmpty()) return null;
            a = a.trim();
            return a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : a;
        }

        String summary() {
            StringBuilder b = new StringBuilder();
            Map<String, String> all = new LinkedHashMap<>(params);
            if (json != null) for (Map.Entry<String, JsonElement> e : json.entrySet()) all.put(e.getKey(), e.getValue().toString());
            for (Map.Entry<String, String> e : all.entrySet()) {
                String v = e.getValue();
                b.append(b.length() == 0 ? "" : ", ").append(e.getKey()).append('=')
                        .append(v.length() > 40 ? v.substring(0, 40) + "..." : v);
            }
            return "{" + b + "}";
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = null;
        try {
            r = new Req(ex, readAll(ex.getRequestBody()));
            synchronized (this) {
                reply = dispatch(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "application/json; charset=utf-8",
                    GSON.toJson(obj("success", false, "is_success", false, "code", 500, "message", String.valueOf(e)))
                            .getBytes(StandardCharsets.UTF_8));
        }
        String shown = reply.type.startsWith("application/json") ? new String(reply.body, StandardCharsets.UTF_8) : reply.body.length + " bytes";
        System.out.println("[stand-in] " + ex.getRequestMethod() + " /" + (r == null ? ex.getRequestURI() : r.path + " " + r.summary())
                + " -> " + reply.status + " " + (shown.length() > 300 ? shown.substring(0, 300) + "..." : shown));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.body);
        }
    }

    private Reply dispatch(Req r) throws Exception {
        if (r.path.startsWith("files/") && files.containsKey(r.path.substring(6))) {
            String p = r.path;
            String type = p.endsWith(".png") ? "image/png" : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return new Reply(200, type, files.get(p.substring(6)));
        }
        Handler h = routes.get(r.path);
        if (h == null) {
            Reply no = fail(404, "no such path: " + r.path);
            return new Reply(404, no.type, no.body);
        }
        String token = r.token();
        Integer userId = token == null ? null : tokens.get(token);
        r.me = userId == null ? null : find("users", "id", userId);
        if (r.me == null && needsLogin.get(r.path)) return fail(401, "请先登录");
        return h.handle(r);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
