/*
 * Stand-in for the university's web API that Interface/Api.java calls (the real server can't be
 * had here). A small HTTP server on 127.0.0.1: it reads the seed data in stubs/server/seed at start,
 * keeps it in memory and computes every answer from that data and from what the app sends, using
 * the JSON names the app's models declare. Each area of the API registers its routes in its own
 * class (LoginRoutes, DashboardRoutes, ...).
 * Run: java stubserver.StubServer [port (default 8887)] [seed folder (default stubs/server/seed)]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers one call: a JsonElement or any object Gson can write, or a {@link Raw} reply. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply that is not JSON (a file, a page) or that has another status code. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** What the app sent, and the student its token belongs to (null for an unknown token). */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new HashMap<>();
        public final byte[] body;
        public JsonObject student;

        Request(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** A query parameter, matched without regard to case as the real server does. */
        public String q(String name) {
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonObject json() {
            return JsonParser.parseString(text()).getAsJsonObject();
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An answer that closes the connection with no reply at all, as a failed network does. */
    public static final Raw NO_REPLY = new Raw(0, "", new byte[0]);

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> open = new ConcurrentHashMap<>();
    /** The seed files' top-level keys, merged; areas keep their state in it. */
    public final JsonObject data = new JsonObject();
    public final File seedDir;
    /** Where files the app uploads are kept, by the relative path the server hands back. */
    public final File uploadDir;
    /** Access token -> the student it was issued to. */
    public final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    private StubServer(int port, File seedDir) throws IOException {
        this.seedDir = seedDir;
        this.uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no seed folder at " + seedDir.getAbsolutePath());
        Arrays.sort(files);
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) data.add(e.getKey(), e.getValue());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        new LoginRoutes().register(this);
        new DashboardRoutes().register(this);
        new FeeRoutes().register(this);
        new AttendanceRoutes().register(this);
        new ExamRoutes().register(this);
        new ForumRoutes().register(this);
        new InboxRoutes().register(this);
        new StudyMaterialRoutes().register(this);
        http.start();
    }

    public static StubServer start(int port, File seedDir) throws IOException {
        return new StubServer(port, seedDir);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8887;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed");
        StubServer server = start(port, seed);
        System.out.println("Stub API server on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A route that needs a known token; path without the leading slash, e.g. "api/stud/Get_X". */
    public void route(String method, String path, Handler handler) {
        routes.put(key(method, path), handler);
    }

    /** The handler a route has now, e.g. to put it back after a test swapped it with route(). */
    public Handler handler(String method, String path) {
        return routes.get(key(method, path));
    }

    /** A route that needs no token. */
    public void openRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        open.put(key(method, path), true);
    }

    /** Issues a fresh token for a student. */
    public String issueToken(JsonObject student) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, student);
        return token;
    }

    public JsonArray array(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The answer the app expects for a token the server does not know. */
    public static JsonObject invalidToken() {
        JsonObject o = new JsonObject();
        o.addProperty("Successful", false);
        o.add("SessionResponse", null);
        o.addProperty("Response", "Invalid Token.");
        o.add("Error", null);
        return o;
    }

    /** The usual envelope: Successful, SessionResponse, Response, Error. */
    public static JsonObject ok(Object response) {
        JsonObject o = new JsonObject();
        o.addProperty("Successful", true);
        o.add("SessionResponse", null);
        o.add("Response", GSON.toJsonTree(response));
        o.add("Error", null);
        return o;
    }

    private static String key(String method, String path) {
        return method.toUpperCase() + " " + path.replaceAll("^/+", "").toLowerCase();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawQuery();
            Map<String, String> query = new LinkedHashMap<>();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                    String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                    query.put(k, v);
                }
            }
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = ex.getRequestURI().getPath();
            Request request = new Request(ex.getRequestMethod(), path.replaceAll("^/+", ""), query, body);
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                request.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            String k = key(request.method, request.path);
            Handler handler = routes.get(k);
            if (handler == null) {
                handler = prefixRoute(k);
            }
            if (handler == null) {
                reply(ex, new Raw(404, "text/plain", ("no route " + k).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            String auth = request.header("Authorization");
            if (auth != null) {
                request.student = tokens.get(auth.replaceFirst("(?i)^bearer\\s+", "").trim());
            }
            Object result;
            String prefix = prefixKey(k);
            if (!open.containsKey(k) && request.student == null && (prefix == null || !open.containsKey(prefix))) {
                result = invalidToken();
            } else {
                synchronized (data) {
                    result = handler.handle(request);
                }
            }
            if (result instanceof Raw) {
                reply(ex, (Raw) result);
            } else {
                reply(ex, new Raw(200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Routes registered as "dir/*" answer every path below dir. */
    private Handler prefixRoute(String k) {
        String p = prefixKey(k);
        return p == null ? null : routes.get(p);
    }

    private String prefixKey(String k) {
        for (String r : routes.keySet()) {
            if (r.endsWith("/*") && k.startsWith(r.substring(0, r.length() - 1))) return r;
        }
        return null;
    }

    private static void reply(HttpExchange ex, Raw raw) throws IOException {
        if (raw == NO_REPLY) {
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }
}
