/*
 * Stand-in for the app's backend (the servers behind /jeecg-member, /jeecg-circle and /jeecg-pay):
 * a small HTTP server on 127.0.0.1, state in memory, answering with the envelope BaseModel parses.
 * Core: start/stop, routing by method + path pattern with {vars}, the envelope, the token check,
 * uploads and the files they are served back from. Each area of the app adds its endpoints in one
 * file (an Area) and one line in the constructor below.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: returns the envelope's result, or a Raw, or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is sent as it is, not wrapped in the envelope (served files). */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The path prefixes of the app's three backends. */
    public static final String M = "/jeecg-member";
    public static final String C = "/jeecg-circle";
    public static final String P = "/jeecg-pay";

    public final State state = new State();
    public final Gson gson = new GsonBuilder()
            .registerTypeAdapter(User.class, (JsonSerializer<User>) (u, t, ctx) -> u.toJson())
            .create();

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private HttpServer http;

    private StubServer() {
        on("POST", "/upload", this::upload);
        on("GET", "/files/{id}/{name}", this::file);
        // 各区域的接口：每个区域一个文件，在这里登记一行
        install(new Account());
        install(new Contacts());
        install(new Chat());
        install(new Expression());
        install(new Speech());
        install(new Shadow());
        install(new Guest());
        install(new Groups());
        install(new HeadLines());
        install(new Wallet());
        install(new Circle());
        install(new Mine());
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** e.g. http://127.0.0.1:43210 (what the preference serviceAddress is set to). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers an endpoint; registering the same method and pattern again replaces it. */
    public void on(String method, String pattern, Handler handler) {
        routes.put(method + " " + pattern, new Route(method, pattern, handler));
    }

    @SuppressWarnings("unchecked")
    public <T extends Area> T area(Class<T> type) {
        return (T) areas.get(type);
    }

    /** Billing stand-in: every money move answers unpaid until test code sets this. */
    public void setPaid(boolean paid) {
        state.paid = paid;
    }

    public String lastSmsCode(String phone) {
        return state.lastSms.get(phone);
    }

    private void install(Area area) {
        areas.put(area.getClass(), area);
        area.register(this);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Object reply;
        int code = 200;
        String message = "ok";
        try {
            Route route = null;
            Map<String, String> vars = null;
            for (Route r : routes.values()) {
                Map<String, String> v = r.match(method, path);
                if (v != null && (route == null || r.vars < route.vars)) {
                    route = r;
                    vars = v;
                }
            }
            if (route == null) {
                System.err.println("[stub-server] no endpoint: " + method + " " + path);
                throw new ApiError(404, "接口不存在：" + path);
            }
            synchronized (state) {
                reply = route.handler.handle(new Call(this, exchange, vars));
            }
        } catch (ApiError e) {
            code = e.code;
            message = e.getMessage();
            reply = null;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            message = "服务器内部错误";
            reply = null;
        }
        if (reply instanceof Raw) {
            send(exchange, 200, ((Raw) reply).contentType, ((Raw) reply).bytes);
            return;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.addProperty("timestamp", System.currentTimeMillis());
        if (reply != null) {
            envelope.add("result", reply instanceof JsonElement ? (JsonElement) reply : gson.toJsonTree(reply));
        }
        send(exchange, 200, "application/json;charset=UTF-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object of the given name and value pairs, in that order, as an area answers it. */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** POST /upload?name=<file name>, raw bytes as the body -> result: the file's absolute URL. */
    private Object upload(Call call) {
        if (call.bytes.length == 0) {
            throw new ApiError("上传的文件为空");
        }
        String name = call.need("name").replaceAll("[^A-Za-z0-9._-]", "_");
        String key = state.nextId() + "/" + name;
        state.files.put(key, call.bytes);
        return getBaseUrl() + "/files/" + key;
    }

    private Object file(Call call) {
        byte[] bytes = state.files.get(call.param("id") + "/" + call.param("name"));
        if (bytes == null) {
            throw new ApiError(404, "文件不存在");
        }
        String type = URLConnection.guessContentTypeFromName(call.param("name"));
        return new Raw(type == null ? "application/octet-stream" : type, bytes);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int vars;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                if (p.startsWith("{")) {
                    n++;
                }
            }
            this.vars = n;
        }

        Map<String, String> match(String method, String path) {
            String[] segs = path.split("/");
            if (!this.method.equals(method) || segs.length != parts.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return vars;
        }
    }
}
