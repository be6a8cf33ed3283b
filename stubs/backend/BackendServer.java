/*
 * Stand-in for the app's backend server (the real one is not available here).
 * A small HTTP server on 127.0.0.1 (JDK HttpServer, Gson for JSON) that answers the calls the view
 * models make. It keeps users (phone number + token), friendships (two rows per friendship, one per
 * side, sharing friendRequestId), location records per user, pending friend requests, location
 * requests and their answers, per-city charge settings and per-city weather, all in memory, loaded
 * from stubs/backend/data.json (or a given path).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int DEFAULT_PORT = 18731;
    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static BackendServer running;

    private final int port;
    private final HttpServer server;
    private final ExecutorService executor;
    private Data data;

    static class User { String username, token; }
    static class Friend { String id, owner, friendUsername, friendRequestId; }
    static class Loc { String lat, lon, address; }
    static class Req { String from, to, status; }

    static class Data {
        List<User> users = new ArrayList<>();
        List<Friend> friends = new ArrayList<>();
        Map<String, List<Loc>> locations = new LinkedHashMap<>();
        List<Req> friendRequests = new ArrayList<>();
        List<Req> locationRequests = new ArrayList<>();
        List<Req> locationAnswers = new ArrayList<>();
        Map<String, String> cityCharge = new HashMap<>();
        Map<String, String> weather = new HashMap<>();
    }

    /** Starts on 127.0.0.1:port with stubs/backend/data.json; if already running there, reloads the data. */
    public static synchronized BackendServer start(int port) {
        return start(port, DEFAULT_DATA);
    }

    public static synchronized BackendServer start(int port, String dataFile) {
        try {
            if (running != null && running.port == port) {
                running.load(dataFile);
                return running;
            }
            if (running != null) running.stop();
            running = new BackendServer(port, dataFile);
            return running;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend: " + e, e);
        }
    }

    private BackendServer(int port, String dataFile) throws IOException, InterruptedException {
        this.port = port;
        load(dataFile);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + port);
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        // 在守护线程里启动，分发线程随之成为守护线程，不拦住 JVM 退出
        Thread t = new Thread(server::start);
        t.setDaemon(true);
        t.start();
        t.join();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            server.stop(0);
            executor.shutdownNow();
            if (running == this) running = null;
        }
    }

    /** The current state as JSON (users, friends, locations, requests, answers, settings). */
    public synchronized String state() {
        return GSON.toJson(data);
    }

    private synchronized void load(String dataFile) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            Data d = GSON.fromJson(r, Data.class);
            data = d != null ? d : new Data();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String token = ex.getRequestHeaders().getFirst("token");
            Map<String, Object> res;
            synchronized (this) {
                res = answer(path, token, p);
            }
            body = GSON.toJson(res);
        } catch (RuntimeException e) {
            body = GSON.toJson(result(false, "服务器错误: " + e, null));
        }
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    private Map<String, Object> answer(String path, String token, Map<String, String> p) {
        String me = null;
        for (User u : data.users) {
            if (u.token != null && u.token.equals(token)) me = u.username;
        }
        if (me == null) return result(false, "请先登录", null);
        String name = p.get("friendUsername");
        switch (path) {
            case "friend/query": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Friend f : data.friends) {
                    if (me.equals(f.owner)) {
                        Map<String, Object> row = one("id", f.id);
                        row.put("friendUsername", f.friendUsername);
                        row.put("friendRequestId", f.friendRequestId);
                        list.add(row);
                    }
                }
                int size = num(p.get("pageSize"), 0);
                int from = (Math.max(1, num(p.get("pageNum"), 1)) - 1) * size;
                if (size > 0) list = new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
                return ok(one("pageInfo", one("list", list)));
            }
            case "friend/checkSend":
                return ok(one("check", !isUser(name) ? 0 : friend(me, name) != null ? 1 : 2));
            case "friend/add":
                if (!isUser(name)) return result(false, "该用户不存在", null);
                data.friendRequests.add(req(me, name, null));
                return ok(null);
            case "friend/requestLocation":
                if (friend(me, name) == null) return result(false, "对方不是您的好友", null);
                data.locationRequests.add(req(me, name, null));
                return ok(null);
            case "friend/dealLocationRequest":
                if (friend(me, name) == null) return result(false, "对方不是您的好友", null);
                data.locationAnswers.add(req(me, name, p.get("status")));
                return ok(null);
            case "friend/delete": {
                Friend mine = null;
                for (Friend f : data.friends) {
                    if (me.equals(f.owner) && f.id != null && f.id.equals(p.get("id"))) mine = f;
                }
                if (mine == null) return result(false, "好友不存在", null);
                Friend gone = mine;
                data.friends.removeIf(f -> f == gone || (gone.friendRequestId != null && gone.friendRequestId.equals(f.friendRequestId)));
                return ok(null);
            }
            case "location/recent": {
                if (friend(me, name) == null) return result(false, "对方不是您的好友", null);
                List<Loc> l = data.locations.get(name);
                if (l == null || l.isEmpty()) return result(false, "暂无位置记录", null);
                return ok(one("locationRecord", l.get(l.size() - 1)));
            }
            case "location/add": {
                Loc l = new Loc();
                l.lat = p.get("lat");
                l.lon = p.get("lon");
                l.address = p.get("address");
                data.locations.computeIfAbsent(me, k -> new ArrayList<>()).add(l);
                return ok(null);
            }
            case "config/cityCharge": {
                String v = data.cityCharge.get(p.get("cityName"));
                return ok(one("configAddress", v == null ? null : one("isCharge", v)));
            }
            case "weather/now": {
                String t = data.weather.get(p.get("city"));
                if (t == null) return result(false, "暂无该城市天气", null);
                return ok(one("weather", one("temp", t)));
            }
            default:
                return result(false, "接口不存在: " + path, null);
        }
    }

    private boolean isUser(String name) {
        for (User u : data.users) {
            if (u.username.equals(name)) return true;
        }
        return false;
    }

    private Friend friend(String me, String name) {
        for (Friend f : data.friends) {
            if (me.equals(f.owner) && f.friendUsername != null && f.friendUsername.equals(name)) return f;
        }
        return null;
    }

    private static Req req(String from, String to, String status) {
        Req r = new Req();
        r.from = from;
        r.to = to;
        r.status = status;
        return r;
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return result(true, "成功", data);
    }

    private static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> m = one("success", success);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static int num(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // 非法编码的参数忽略
            }
        }
    }

    /** Runs on its own: args [port (default 18731)] [data file (default stubs/backend/data.json)]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("backend listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
