// Stand-in for the app's backend (stubs/server): the data it keeps. Not the real service.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows: accounts, tokens, codes sent, health data keyed by data type, and
 * record collections (schedules, feedback, messages, reports, VIP records ...) keyed by name. All of
 * it lives in memory; with a file given, it is written there after each change and read back at start.
 */
final class Store {
    /** userId -> profile (the fields of UserBean.User). */
    Map<Long, JsonObject> users = new HashMap<>();
    /** userId -> password hash. */
    Map<Long, String> passwords = new HashMap<>();
    /** account (lower-case email, or prefix + mobile) -> userId. */
    Map<String, Long> accounts = new HashMap<>();
    Map<String, Long> tokens = new HashMap<>();
    /** account -> last code sent; accounts whose code was checked. */
    Map<String, String> codes = new HashMap<>();
    Set<String> verified = new HashSet<>();
    /** userId -> data type name ("SleepForm", "HeatForm", "pressure" ...) -> items. */
    Map<Long, Map<String, List<JsonObject>>> health = new HashMap<>();
    /** userId -> collection name -> records (each with an "id"). */
    Map<Long, Map<String, List<JsonObject>>> records = new HashMap<>();
    /** Family links: followerId, userId (the one followed), status 0 asked / 1 agreed, remarks. */
    List<JsonObject> links = new ArrayList<>();
    /** Partner content as the partner published it: list name (the path's last part, "getLastTenLive") -> items. */
    Map<String, List<JsonObject>> partner = new HashMap<>();
    /** Payment orders by order_id. */
    Map<Long, JsonObject> orders = new HashMap<>();
    /** Uploaded files (head pictures, exports) by path under files/. */
    transient Map<String, byte[]> files = new HashMap<>();
    long nextId = 10001;

    private transient Path file;

    static Store open(Path file) throws IOException {
        Store store = file != null && Files.exists(file)
                ? new Gson().fromJson(Files.readString(file), Store.class) : new Store();
        store.file = file;
        store.files = new HashMap<>();
        return store;
    }

    synchronized void save() {
        if (file == null) return;
        try {
            Files.writeString(file, new Gson().toJson(this));
        } catch (IOException e) {
            System.err.println("[stub-server] cannot save " + file + ": " + e);
        }
    }

    synchronized long newId() {
        return nextId++;
    }

    List<JsonObject> health(long userId, String name) {
        return health.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> records(long userId, String collection) {
        return records.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(collection, k -> new ArrayList<>());
    }

    JsonObject record(long userId, String collection, long id) {
        for (JsonObject r : records(userId, collection)) {
            if (r.get("id").getAsLong() == id) return r;
        }
        throw new ApiError("1004", "no such record " + id);
    }

    /** Adds a record with a fresh id and creation time; returns it. */
    JsonObject add(long userId, String collection, JsonObject record) {
        record.addProperty("id", newId());
        if (!record.has("createTime")) record.addProperty("createTime", System.currentTimeMillis());
        records(userId, collection).add(record);
        return record;
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonElement e : items) array.add(e);
        return array;
    }
}
