// Stand-in for the app's backend API (stubs/server): a small local HTTP + WebSocket server that
// stores what the app sends and answers from it. Not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Answers the paths the app calls (app/net/ApiService, app/api/ApiPaths and the com.drake.net
 * Get/Post calls) with the app's envelope {"code":"1000","msg":...,"data":...}; "401" when the
 * token is unknown, another code with a message when a request can't be done. The partner content
 * API answers {"code":200,...} and the payment order API is a stand-in whose orders stay unpaid
 * unless a test calls {@link #markOrderPaid}. Start: {@link #start(int, Path)}, or main().
 */
public final class BackendServer {
    static final Gson GSON = new Gson();

    final Store store;
    final Routes routes;
    private final HttpServer http;
    private final HealthSocket socket;
    private final ObjectStore objects;
    private final PaySocket paySocket;

    private BackendServer(int port, Path storeFile) throws IOException {
        store = Store.open(storeFile);
        routes = new Routes(this);
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
        socket = new HealthSocket(new InetSocketAddress(local, 0), this);
        socket.startAndWait();
        objects = new ObjectStore();
        paySocket = new PaySocket();
    }

    /** Starts on the given port (0 for a free one); storeFile may be null (memory only). */
    public static BackendServer start(int port, Path storeFile) throws IOException {
        return new BackendServer(port, storeFile);
    }

    /** The base URL the app's debugUrl setting takes, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** host:port of the health-data WebSocket (WebSocketManager connects to "ws://" + this). */
    public String socketAddress() {
        return "127.0.0.1:" + socket.getPort();
    }

    /** The last code sent to an account (an email, or area code + mobile, "+" or not), as printed. */
    public String lastCode(String account) {
        synchronized (store) {
            return store.codes.get(account.toLowerCase().replaceFirst("^\\+", ""));
        }
    }

    /** Only a test's own call sets a payment order paid. */
    public void markOrderPaid(long orderId) {
        synchronized (store) {
            JsonObject order = store.orders.get(orderId);
            if (order == null) throw new IllegalArgumentException("no order " + orderId);
            order.addProperty("status", 1);
            store.save();
        }
    }

    /** The service desk's side, which the stand-in has no screen for: a test adds a reply to a feedback. */
    public void replyToFeedback(long userId, long feedbackId, String content) {
        synchronized (store) {
            JsonObject reply = new JsonObject();
            reply.addProperty("content", content);
            reply.addProperty("type", 1);
            reply.addProperty("reply", true);
            reply.addProperty("createTime", System.currentTimeMillis());
            store.record(userId, "feedback", feedbackId).getAsJsonArray("messages").add(reply);
            store.save();
        }
    }

    /** The partner's side, which the stand-in has no screen for: it publishes an item to a content list ("getLastTenLive"; "getTagList" with id and zoneName; "getChapterList" with the tagId it belongs to). */
    public void publishPartnerContent(String list, JsonObject item) {
        synchronized (store) {
            store.partner.computeIfAbsent(list, k -> new java.util.ArrayList<>()).add(item);
            store.save();
        }
    }

    /** What the app sent to a collection that only the service side reads (connection issues, log lists ...), or its health data of that type. */
    public java.util.List<JsonObject> records(long userId, String collection) {
        synchronized (store) {
            java.util.List<JsonObject> out = new java.util.ArrayList<>(store.records(userId, collection));
            out.addAll(store.health(userId, collection));
            return out;
        }
    }

    /** The object store stand-in (the app's ossEndpoint setting takes its endpoint()). */
    public ObjectStore objectStore() {
        return objects;
    }

    /** The payment service's device socket stand-in (the app's aliSocketDebugUrl setting takes its address()). */
    public PaySocket paySocket() {
        return paySocket;
    }

    public void stop() {
        http.stop(0);
        objects.stop();
        paySocket.stop();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = args.length > 1 ? Path.of(args[1]) : null;
        BackendServer server = start(port, file);
        System.out.println("[stub-server] backend at " + server.baseUrl() + ", websocket at ws://" + server.socketAddress());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^[/ ]+", "");
        Call call = new Call(this, path, ex);
        Object data;
        String code = "1000";
        String msg = "success";
        try {
            if (path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            if (path.equals("yhe/common/assumeRole")) {
                send(ex, 200, "application/json; charset=utf-8", objects.assumeRole());
                return;
            }
            synchronized (store) {
                data = routes.answer(call);
                store.save();
            }
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
            data = null;
        } catch (RuntimeException e) {
            code = "1001";
            msg = String.valueOf(e);
            data = null;
        }
        JsonObject body = new JsonObject();
        if (call.envelope == Call.PARTNER) {
            body.addProperty("code", code.equals("1000") ? 200 : Integer.parseInt(code));
        } else {
            body.addProperty("code", code);
        }
        body.addProperty("msg", msg);
        body.addProperty("message", msg);
        body.add("data", data == null ? null : GSON.toJsonTree(data));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(path);
        }
        if (bytes == null) {
            InputStream in = BackendServer.class.getResourceAsStream("/stub/server/" + path);
            if (in != null) bytes = in.readAllBytes();
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: the JDK server drops one whose request body a handler left unread,
        // and the client's next call on it fails with "unexpected end of stream"
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a data file the stand-in ships (stubs/server/resources/stub/server/...). */
    static JsonElement shipped(String name) {
        InputStream in = BackendServer.class.getResourceAsStream("/stub/server/" + name);
        if (in == null) throw new ApiError("1001", "missing data file " + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("items");
    }

    /** One request: path, query, body (JSON, form or multipart fields) and the caller's token. */
    static final class Call {
        static final int APP = 0, PARTNER = 1;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();
        final JsonElement body;
        final String token;
        int envelope = APP;

        Call(BackendServer server, String path, HttpExchange ex) throws IOException {
            this.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), query);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonElement parsed = null;
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.UTF_8), query);
            } else if (raw.length > 0) {
                parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            }
            if (parsed == null) {
                JsonObject fields = new JsonObject();
                query.forEach(fields::addProperty);
                parts.forEach((k, v) -> fields.addProperty(k, unquote(new String(v, StandardCharsets.UTF_8))));
                parsed = fields;
            }
            body = parsed;
            String t = null;
            for (String h : new String[]{"auth-token", "token", "Authorization", "auth_token"}) {
                if (t == null) t = ex.getRequestHeaders().getFirst(h);
            }
            if (t == null) t = query.get("auth_token");
            if (t == null && body.isJsonObject() && body.getAsJsonObject().has("auth_token")
                    && !body.getAsJsonObject().get("auth_token").isJsonNull()) {
                t = body.getAsJsonObject().get("auth_token").getAsString();
            }
            token = t == null ? null : t.replaceFirst("^Bearer ", "");
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A field of the body or the query, as text; null when absent. */
        String text(String... names) {
            for (String name : names) {
                JsonElement e = obj().get(name);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (query.containsKey(name)) return query.get(name);
            }
            return null;
        }

        String need(String... names) {
            String value = text(names);
            if (value == null || value.isEmpty()) throw new ApiError("1002", names[0] + " is required");
            return value;
        }

        long number(long fallback, String... names) {
            String value = text(names);
            try {
                return value == null || value.isEmpty() ? fallback : (long) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        private static String unquote(String text) {
            if (text.startsWith("\"")) {
                try {
                    return JsonParser.parseString(text).getAsString();
                } catch (RuntimeException ignored) {
                    // not a JSON string after all
                }
            }
            return text;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!m.find()) continue;
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = m.group(1);
                if (parts.containsKey(name)) name = name + parts.size();
                parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }
}

/** A request the stand-in refuses: code and message go back in the envelope. */
final class ApiError extends RuntimeException {
    final String code;

    ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
