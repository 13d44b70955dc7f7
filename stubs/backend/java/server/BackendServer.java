// Stand-in for the app's REST backend, which can't be had here: a small HTTP server on 127.0.0.1
// that answers the paths of app.reservation.retriofit_interface from in-memory state seeded by
// /backend-data.json, plus the time-zone look-up, the images it names and a payment page.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler of one path: returns the "data" of a success answer or throws Fail. */
    interface Api {
        JsonObject handle(Req r);
    }

    /** A refused request: HTTP status, message and, for some callers, a "data" object. */
    static class Fail extends RuntimeException {
        final int code;
        JsonObject data;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail with(JsonObject data) {
            this.data = data;
            return this;
        }
    }

    /** A request: form or multipart fields, uploaded files, query parameters. */
    static class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        String s(String key) {
            String v = f.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = s(key);
            if (v.isEmpty()) throw new Fail(400, key.replace('_', ' ') + " is required");
            return v;
        }
    }

    final Map<String, Api> routes = new LinkedHashMap<>();
    final Db db;
    final String base;
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = new Db(base);
        AccountApi.routes(this);
        RestaurantApi.routes(this);
        OrderApi.routes(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and starts answering. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** Puts every state back to the seed data. */
    public void reset() {
        synchronized (db) {
            db.load();
            Db.clock = java.time.Clock.systemUTC();
        }
    }

    /** Test hook: the clock the opening hours and slots are read against (null: the system clock). */
    public void setClock(java.time.Clock clock) {
        synchronized (db) {
            Db.clock = clock == null ? java.time.Clock.systemUTC() : clock;
        }
    }

    /** The base URL, e.g. http://127.0.0.1:8765/ */
    public String baseUrl() {
        return base;
    }

    /** The OTP last generated for a user, or null. */
    public String lastOtp(String userId) {
        synchronized (db) {
            return db.otps.get(userId);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on " + s.base);
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req();
            parseQuery(ex.getRequestURI().getRawQuery(), r.f);
            String rel = path.substring(1);
            if (path.startsWith("/images/")) {
                byte[] img;
                synchronized (db) {
                    img = db.image(rel.substring(7));
                }
                if (img == null) throw new Fail(404, "No such image");
                send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", img);
                return;
            }
            if (path.equals("/maps/api/timezone/json")) {
                // Only the location query parameter is passed on. The timestamp and key parameters
                // are ignored, and nothing is checked before answering with status 200. Google's
                // Time Zone API requires both: it gives the offsets in effect at that timestamp
                // and refuses a request that lacks either.
                send(ex, 200, "application/json", GSON.toJson(db.timeZone(r.s("location"))).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/payment/page")) {
                String html;
                synchronized (db) {
                    html = OrderApi.paymentPage(db, r);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Api api = routes.get(rel);
            if (api == null) throw new Fail(404, "Unknown path " + path);
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail(405, "Use POST");
            readBody(ex, r);
            JsonObject out;
            synchronized (db) {
                out = api.handle(r);
            }
            if (!out.has("status")) out.addProperty("status", true);
            if (!out.has("response")) out.addProperty("response", "success");
            if (!out.has("message")) out.addProperty("message", "Success");
            json(ex, 200, out);
        } catch (Fail e) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("response", "error");
            o.addProperty("message", e.getMessage());
            if (e.data != null) o.add("data", e.data);
            json(ex, e.code, o);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("message", "Server error: " + e);
            json(ex, 500, o);
        }
    }

    private static void json(HttpExchange ex, int code, JsonObject o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException ignored) {
            }
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.f);
        }
    }

    /** Splits a multipart body into fields and files (a part with a filename is a file). */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            String file = attr(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                r.files.put(name, bytes);
                r.fileNames.put(name, file);
            } else {
                r.f.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- small JSON helpers shared by the handlers ----

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A success answer: {"message": message, "data": data}. */
    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = o("message", message);
        if (data != null) o.add("data", data);
        return o;
    }
}
