// Stand-in for the app's backend (the host behind RServices, RServicesUpload, ApiNormal and
// ChatRoomApi, "https://api.service.example:9443/"): a plain HTTP server on 127.0.0.1 and a free
// port, built on the JDK's com.sun.net.httpserver. One handler serves every path from the ROUTES
// table below, with data from seed.json and the areas' seed_<area>.json and a little state in
// memory (users, SMS codes, tokens).
// Answers are the envelopes the app parses: {"code":200,"message":"...","data":...}, read as
// BaseEntity (code as text) by BaseTask and as BaseModel (code as number) by HttpTask.
// Point the app at it with the system property chatroom.api.baseUrl (start() sets it).
package com.elvovel.chatroom.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StubBackend {

    /** The setting that RServices, RServicesUpload, ApiNormal and ChatRoomApi read. */
    public static final String BASE_URL_PROPERTY = "chatroom.api.baseUrl";
    /** Where the seed is looked for: the class path, then this file under the working directory. */
    static final String SEED_RESOURCE = "com/elvovel/chatroom/stub/server/seed.json";
    /** Prefix of the session headers in a route's form: HEADER + "token", HEADER + "userId". */
    static final String HEADER = "header:";
    /** The form key that carries the caller's "userId" request header (HeaderInterceptor sends it). */
    static final String CALLER_KEY = HEADER + "userId";

    /** A route answers with the envelope's data, or throws Refusal for a failure envelope. */
    interface Route {
        Object answer(Map<String, String> form);
    }

    /** A failure the app shows: the envelope carries this code and message, and no data. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A route whose answer is the whole body, not wrapped (the app reads it as the bean itself). */
    static final class Whole {
        final JsonObject body;

        Whole(JsonObject body) {
            this.body = body;
        }
    }

    private static StubBackend running;

    final Gson gson = new Gson();
    final JsonObject seed;
    private final HttpServer server;
    final Map<String, Route> routes = new LinkedHashMap<>();
    /** Users by mobile number, from the seed and from SMS logins of new numbers. */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The last SMS code "sent" to each mobile number; a login with it uses it up. */
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final SecureRandom random = new SecureRandom();
    private long nextUserId;

    private StubBackend(JsonObject seed) throws IOException {
        this.seed = seed;
        readUsers();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        defineRoutes();
    }

    private void readUsers() {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("mobile").getAsString(), u);
            nextUserId = Math.max(nextUserId, u.get("id").getAsLong() + 1);
        }
    }

    /** Puts the running server back to its seed: what earlier calls wrote is gone. */
    public static synchronized void reset() {
        if (running == null) {
            return;
        }
        JsonObject fresh;
        try {
            fresh = loadSeed();
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable", e);
        }
        synchronized (running) {
            for (String key : new java.util.ArrayList<>(running.seed.keySet())) {
                running.seed.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : fresh.entrySet()) {
                running.seed.add(e.getKey(), e.getValue());
            }
            running.users.clear();
            running.smsCodes.clear();
            running.nextUserId = 0;
            running.readUsers();
            running.routes.clear();
            running.defineRoutes();
        }
    }

    /**
     * Starts the server (once per process; a second call returns the running one's address),
     * points the app's base-URL setting at it and returns that base URL.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubBackend(loadSeed());
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend did not start", e);
            }
            running.server.start();
            System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
            System.out.println("[stub-backend] listening on " + running.baseUrl());
        }
        return running.baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            System.out.println("[stub-backend] stopped " + running.baseUrl());
            System.clearProperty(BASE_URL_PROPERTY);
            running = null;
        }
    }

    /** The code last "sent" by SMS to this number (what the user would read on the phone). */
    public static synchronized String lastSmsCode(String mobile) {
        return running == null ? null : running.smsCodes.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubBackend::stop));
        Thread.currentThread().join();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- routes ----------------------------------------------------------------------------

    private void defineRoutes() {
        // SMS code: kept and logged instead of sent. Login (postSmssend) and register ({phone}).
        routes.put("/api/postSmssend", form -> {
            String mobile = first(form, "mobile", "phone");
            if (mobile.isEmpty()) {
                throw new Refusal(400, "手机号不能为空");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            System.out.println("[stub-backend] SMS code for " + mobile + ": " + code);
            return null;
        });
        // Login by SMS code (loginChannel 1) or by password (loginChannel 4).
        routes.put("/api/postLogin", form -> {
            String mobile = first(form, "mobile");
            JsonObject user = users.get(mobile);
            if (form.containsKey("password")) {
                if (user == null || !form.get("password").equals(str(user, "password"))) {
                    throw new Refusal(400, "账号或密码错误");
                }
            } else {
                String code = form.get("validateCode");
                if (code == null || !code.equals(smsCodes.get(mobile))) {
                    throw new Refusal(400, "验证码错误");
                }
                smsCodes.remove(mobile);
                if (user == null) {
                    user = newUser(mobile);
                }
            }
            user.addProperty("loginToken", UUID.randomUUID().toString());
            return loginResponse(user);
        });
        // Start-up switches (HenpiUtil.loadChatRoomSwitch).
        routes.put("/api/getChatRoomSwitch", form -> seed.get("chatRoomSwitch"));
        // Each area of the app keeps its routes in its own class of this package.
        MineRoutes.define(this);
        AccountRoutes.define(this);
        HomeRoutes.define(this);
        RoomRoutes.define(this);
        RoomManageRoutes.define(this);
        RoomExtrasRoutes.define(this);
        ProfileRoutes.define(this);
        MessageRoutes.define(this);
    }

    JsonObject newUser(String mobile) {
        JsonObject user = new JsonObject();
        long id;
        synchronized (this) {
            id = nextUserId++;
        }
        user.addProperty("id", id);
        user.addProperty("nuid", id);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "");
        user.addProperty("headimage", "");
        user.addProperty("level", "1");
        user.addProperty("sex", 1);
        user.addProperty("age", "");
        user.addProperty("birthday", "");
        user.addProperty("starSign", "");
        // A new number has no profile yet: the app goes on to LoginUserInfoActivity.
        user.addProperty("skipUrl", "app://login/update_user_info");
        users.put(mobile, user);
        return user;
    }

    JsonObject userById(String id) {
        for (JsonObject u : users.values()) {
            if (u.get("id").getAsString().equals(id)) {
                return u;
            }
        }
        throw new Refusal(404, "用户不存在");
    }

    /** LoginResponse: the keys the app reads after a login. */
    JsonObject loginResponse(JsonObject user) {
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "nuid", "level", "headimage", "loginToken", "nickname",
                "mobile", "sex", "starSign", "age", "birthday", "skipUrl"}) {
            r.add(key, user.has(key) ? user.get(key) : JsonNull.INSTANCE);
        }
        r.addProperty("yunxinToken", "yx-" + user.get("id").getAsString());
        return r;
    }

    /** UserInfo: the profile keys the app reads (headImage, phone, userLevel, ...). */
    JsonObject userInfo(JsonObject user) {
        JsonObject r = new JsonObject();
        r.add("id", user.get("id"));
        r.add("nuid", user.get("nuid"));
        r.addProperty("unid", user.get("id").getAsString());
        r.add("nickname", user.get("nickname"));
        r.add("headImage", user.get("headimage"));
        r.add("mobile", user.get("mobile"));
        r.add("phone", user.get("mobile"));
        // The bound phone as the app checks it: "0" for a user with none.
        r.addProperty("shouji", user.get("mobile").getAsString().isEmpty() ? "0" : user.get("mobile").getAsString());
        r.add("sex", user.get("sex"));
        r.add("level", user.get("level"));
        r.add("userLevel", user.get("level"));
        r.add("age", user.get("age"));
        r.add("birthday", user.get("birthday"));
        r.add("starSign", user.get("starSign"));
        r.addProperty("yunxin_token", "yx-" + user.get("id").getAsString());
        for (String key : new String[]{"fans", "attention", "balance", "strutNumber", "bindPhone", "hasPwd",
                "isSetPwd", "authState", "chatNotification", "weChatOpenId", "uname"}) {
            if (user.has(key)) {
                r.add(key, user.get(key));
            }
        }
        return r;
    }

    /** {totalPages, result}: the page the form asks for (pagenum from 1, pagesize, 10 a page). */
    static JsonObject page(Iterable<? extends JsonElement> all, Map<String, String> form) {
        return page(all, parseInt(form.get("pagenum"), 1), parseInt(form.get("pagesize"), 10));
    }

    /** {totalPages, result}: one page of the list (pages from 1). */
    static JsonObject page(Iterable<? extends JsonElement> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray result = new JsonArray();
        int count = 0;
        for (JsonElement row : all) {
            if (count >= (page - 1) * size && count < page * size) {
                result.add(row);
            }
            count++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalPages", Math.max(1, (count + size - 1) / size));
        r.add("result", result);
        return r;
    }

    // ---- the one handler ---------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = readForm(exchange);
        // The session headers the app sends (HeaderInterceptor): kept under names no form uses.
        for (String header : new String[]{"token", "userId"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !value.isEmpty()) {
                form.put(HEADER + header, value);
            }
        }
        JsonObject body;
        Route route = routes.get(path);
        if (route == null) {
            // Every path without a route answers success with an empty object as data, so the
            // screens that call it carry on (a bean with its defaults; a list or text data
            // fails to parse and reaches the caller's onFail). The path is logged.
            System.out.println("[stub-backend] no route for " + path + ", generic success");
            body = envelope(200, "", new JsonObject());
        } else {
            try {
                Object data = route.answer(form);
                if (data instanceof Whole) {
                    body = ((Whole) data).body;
                } else {
                    body = envelope(200, "成功", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
                }
            } catch (Refusal r) {
                body = envelope(r.code, r.getMessage(), JsonNull.INSTANCE);
            }
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data);
        return body;
    }

    /** The request's fields: the query, then a url-encoded or multipart form body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, form);
        }
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(raw, StandardCharsets.UTF_8), form);
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(raw, type, form);
        }
        return form;
    }

    private static void parseUrlEncoded(String text, Map<String, String> form) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Text parts; a file part is kept as "file:" + its name, with its file name as the value. */
    private static void parseMultipart(byte[] raw, String type, Map<String, String> form) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            int n = headers.indexOf(" name=\"");
            if (n < 0) {
                continue;
            }
            String name = headers.substring(n + 7, headers.indexOf('"', n + 7));
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                form.put("file:" + name, headers.substring(f + 10, headers.indexOf('"', f + 10)));
                continue;
            }
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Each area's seed file beside seed.json (seed_<area>.json); read when present. */
    static final String[] AREA_SEEDS = {"mine", "account", "home", "room", "room_manage", "room_extras",
            "profile", "message"};

    /**
     * seed.json, then each area's seed file: its "users" entries add their fields to the user of
     * the same id (or add the user), its other keys are added to the seed.
     */
    private static JsonObject loadSeed() throws IOException {
        JsonObject seed = readSeed(SEED_RESOURCE);
        for (String area : AREA_SEEDS) {
            JsonObject part = readSeed(SEED_RESOURCE.replace("seed.json", "seed_" + area + ".json"));
            if (part == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                if (!e.getKey().equals("users")) {
                    seed.add(e.getKey(), e.getValue());
                    continue;
                }
                for (JsonElement u : e.getValue().getAsJsonArray()) {
                    mergeUser(seed.getAsJsonArray("users"), u.getAsJsonObject());
                }
            }
        }
        return seed;
    }

    private static void mergeUser(JsonArray users, JsonObject fields) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("id").getAsLong() == fields.get("id").getAsLong()) {
                for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                    e.getAsJsonObject().add(f.getKey(), f.getValue());
                }
                return;
            }
        }
        users.add(fields);
    }

    private static JsonObject readSeed(String resource) throws IOException {
        InputStream in = StubBackend.class.getClassLoader().getResourceAsStream(resource);
        byte[] raw;
        if (in != null) {
            try {
                raw = readAll(in);
            } finally {
                in.close();
            }
        } else {
            File file = new File("stubs/" + resource);
            if (!file.exists()) {
                return null;
            }
            raw = Files.readAllBytes(file.toPath());
        }
        return new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String first(Map<String, String> form, String... keys) {
        for (String key : keys) {
            String v = form.get(key);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
