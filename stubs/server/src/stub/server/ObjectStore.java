// Stand-in for the Aliyun OSS object store (stubs/server): keeps the objects the app's OSS client
// puts and lists them. Not the real service.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The endpoint is an IP address, for which the client sends no bucket (objects go to //KEY) and
 * the Host header its configuration names. PUT stores one when the request is signed with credentials that {@link #assumeRole()}
 * handed out (Authorization "OSS id:signature" and the matching x-oss-security-token), else 403;
 * GET /KEY gives it back, GET / or /FOLDER lists the keys, one a line.
 */
public final class ObjectStore {
    private final HttpServer http;
    private final Map<String, byte[]> objects = new TreeMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    ObjectStore() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The endpoint the app's ossEndpoint setting takes. */
    public String endpoint() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The key of each object held. */
    public synchronized List<String> keys() {
        return new ArrayList<>(objects.keySet());
    }

    public synchronized byte[] get(String key) {
        return objects.get(key);
    }

    /** Temporary credentials in the form the OSS client's credential URL answers (not the app's envelope). */
    synchronized byte[] assumeRole() {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        tokens.put(id, token);
        JsonObject body = new JsonObject();
        body.addProperty("StatusCode", 200);
        body.addProperty("AccessKeyId", id);
        body.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        body.addProperty("SecurityToken", token);
        body.addProperty("Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        return BackendServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
    }

    void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // "//KEY" reads as an authority and a path: join them again
        java.net.URI uri = ex.getRequestURI();
        String raw = (uri.getRawAuthority() == null ? "" : uri.getRawAuthority()) + "/" + uri.getRawPath();
        String path = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("^/+|(?<=/)/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        synchronized (this) {
            if (ex.getRequestMethod().equals("PUT")) {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                String id = auth.startsWith("OSS ") && auth.contains(":") ? auth.substring(4, auth.lastIndexOf(':')) : "";
                if (path.isEmpty() || !tokens.containsKey(id)
                        || !tokens.get(id).equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    send(ex, 403, "AccessDenied".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                objects.put(path, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                send(ex, 200, new byte[0]);
            } else if (objects.containsKey(path)) {
                send(ex, 200, objects.get(path));
            } else {
                StringBuilder list = new StringBuilder();
                for (String key : objects.keySet()) if (path.isEmpty() || key.startsWith(path + "/")) list.append(key).append('\n');
                send(ex, 200, list.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
