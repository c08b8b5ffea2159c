// Stand-in for the app's backend API (stubs/server): what each path does with the stored data.
// Not the real service.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import stub.server.BackendServer.Call;

/**
 * The paths, by family: accounts, devices, health data (one store keyed by data type, one handler
 * family for upload and read-back by day, range or month), family links, record collections (schedules,
 * feedback, messages, reports, VIP ...), shipped lists (OTA, dials, promotions, options) and the
 * outside services (weather, partner content, payment orders).
 */
final class Routes {
    interface Handler {
        Object answer(Call c);
    }

    private static final long DAY = 86400;
    private final BackendServer server;
    private final Store db;
    private final Map<String, Handler> paths = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Routes(BackendServer server) {
        this.server = server;
        this.db = server.store;
        accounts();
        devicesAndHealth();
        family();
        collections();
        shippedAndOutside();
    }

    Object answer(Call c) {
        Handler h = paths.get(c.path);
        if (h == null && c.path.startsWith("ac-health-")) h = this::partner;
        if (h == null) throw new ApiError("404", "no such path " + c.path);
        return h.answer(c);
    }

    // ---- accounts -------------------------------------------------------------------------

    private void accounts() {
        paths.put("yhe/user/verify/sms", c -> sendCode(phone(c), c));
        paths.put("yhe/user/email/code", c -> sendCode(c.need("email"), c));
        paths.put("yhe/user/phone/code/valid", c -> codeLogin(phone(c), c));
        paths.put("yhe/user/email/code/valid", c -> codeLogin(c.need("email"), c));
        paths.put("yhe/user/email/register", c -> {
            String email = c.need("email").toLowerCase();
            if (!db.verified.contains(email) && !c.need("code").equals(db.codes.get(email))) {
                throw new ApiError("1003", "email not verified");
            }
            Long id = db.accounts.get(email);
            if (id != null && db.passwords.containsKey(id)) throw new ApiError("1005", "account exists");
            long userId = id != null ? id : newUser(email, null, null, email);
            setPassword(userId, c.need("password"));
            db.verified.remove(email);
            return userBean(userId, newToken(userId));
        });
        paths.put("yhe/user/login", c -> {
            Long id = find(c.text("prefix") != null && c.text("mobile") != null
                    ? phone(c) : c.need("userName", "email", "mobile", "account"));
            if (id == null || !Store.hash(c.need("password")).equals(db.passwords.get(id))) {
                throw new ApiError("1006", "wrong account or password");
            }
            return userBean(id, newToken(id));
        });
        Handler setPassword = c -> {
            long id = c.token != null ? me(c) : verifiedAccount(c.need("userName", "email", "mobile"));
            setPassword(id, c.need("password"));
            return user(id);
        };
        paths.put("yhe/user/password/set", setPassword);
        paths.put("yhe/user/password/reset", setPassword);
        paths.put("yhe/user/password/change", c -> {
            long id = me(c);
            if (c.text("userName") != null) user(id).addProperty("userName", c.text("userName"));
            setPassword(id, c.need("password"));
            return user(id);
        });
        paths.put("yhe/user/info", c -> userBean(me(c), c.token));
        paths.put("yhe/user/complete/info", c -> {
            long id = me(c);
            JsonObject user = user(id);
            for (Map.Entry<String, JsonElement> e : c.obj().entrySet()) {
                String k = e.getKey();
                if (k.equals("userId") || k.equals("password") || k.equals("auth_token") || k.equals("haspwd")) continue;
                user.add(k, e.getValue());
            }
            String weight = c.text("nweight", "weight");
            if (weight != null) {
                JsonObject w = new JsonObject();
                w.addProperty("nweight", Float.parseFloat(weight));
                w.addProperty("ts", c.number(System.currentTimeMillis() / 1000, "weightTs"));
                w.addProperty("userId", id);
                w.addProperty("deleteFlag", 0);
                JsonObject reply = user.deepCopy();
                reply.addProperty("userWeightId", db.add(id, "weight", w).get("id").getAsLong()); // the new weighing's id
                return reply;
            }
            return user;
        });
        paths.put("yhe/user/logout", c -> {
            me(c);
            db.tokens.remove(c.token);
            return new JsonObject();
        });
        paths.put("yhe/user/close/account", c -> {
            long id = me(c);
            db.users.remove(id);
            db.passwords.remove(id);
            db.accounts.values().removeIf(v -> v == id);
            db.tokens.values().removeIf(v -> v == id);
            db.health.remove(id);
            db.records.remove(id);
            db.links.removeIf(l -> l.get("followerId").getAsLong() == id || l.get("userId").getAsLong() == id);
            return new JsonObject();
        });
        paths.put("yhe/user/weight/all", c -> list(db.records(readable(c), "weight")));
        paths.put("yhe/user/weight/remove", c -> {
            long id = me(c);
            JsonObject w = db.record(id, "weight", c.number(-1, "id"));
            db.records(id, "weight").remove(w);
            return w;
        });
        paths.put("yhe/oss/user/head", c -> {
            long id = me(c);
            byte[] picture = c.parts.values().stream().findFirst().orElseThrow(() -> new ApiError("1002", "file is required"));
            String file = "files/head/" + id + "-" + db.newId();
            db.files.put(file, picture);
            user(id).addProperty("headImgUrl", server.baseUrl() + file);
            return user(id);
        });
    }

    private Object sendCode(String account, Call c) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.codes.put(account.toLowerCase(), code);
        System.out.println("[stub-server] code for " + account + " (type " + c.text("type") + "): " + code);
        return new JsonObject();
    }

    /** A right code logs the account in, making it first when it is new; a wrong one is refused. */
    private Object codeLogin(String account, Call c) {
        String key = account.toLowerCase();
        if (!c.need("code").equals(db.codes.get(key))) throw new ApiError("1003", "wrong code");
        db.codes.remove(key);
        db.verified.add(key);
        Long id = db.accounts.get(key);
        Long me = c.token == null ? null : db.tokens.get(c.token);
        if (me != null && id == null) { // a signed-in user's code for a new phone or e-mail binds it to the account
            JsonObject u = user(me);
            if (key.contains("@")) {
                u.addProperty("email", key);
            } else {
                u.addProperty("prefix", c.text("prefix", "areaCode"));
                u.addProperty("mobile", c.text("mobile", "phone"));
            }
            db.accounts.put(key, me);
            return userBean(me, c.token);
        }
        if (id == null) {
            id = key.contains("@") ? newUser(key, null, null, key) : newUser(null, c.text("prefix", "areaCode"), c.text("mobile", "phone"), key);
        }
        return userBean(id, newToken(id));
    }

    /** An account's key: the lower-case email, or the area code (without "+") and the mobile. */
    private static String phone(Call c) {
        return c.need("prefix", "areaCode").replaceFirst("^\\+", "") + c.need("mobile", "phone");
    }

    /** The user an account names: its key, or a mobile given without its area code. */
    private Long find(String account) {
        Long id = db.accounts.get(account.toLowerCase().replaceFirst("^\\+", ""));
        if (id != null) return id;
        for (Map.Entry<Long, JsonObject> e : db.users.entrySet()) {
            if (account.equals(e.getValue().get("mobile").getAsString())) return e.getKey();
        }
        return null;
    }

    private long verifiedAccount(String account) {
        Long id = find(account);
        if (id == null || !db.verified.removeIf(key -> id.equals(db.accounts.get(key)))) {
            throw new ApiError("1003", "account not verified");
        }
        return id;
    }

    private long newUser(String email, String prefix, String mobile, String account) {
        long id = db.newId();
        JsonObject u = new JsonObject();
        u.addProperty("userId", String.valueOf(id));
        u.addProperty("userName", email != null ? email : mobile);
        u.addProperty("nickName", "");
        u.addProperty("email", email == null ? "" : email);
        u.addProperty("prefix", prefix == null ? "" : prefix);
        u.addProperty("mobile", mobile == null ? "" : mobile);
        u.addProperty("birth", "");
        u.addProperty("gender", "");
        u.addProperty("headImgUrl", "");
        u.addProperty("unit", 0);
        u.addProperty("haspwd", false);
        db.users.put(id, u);
        db.accounts.put(account, id);
        return id;
    }

    private void setPassword(long id, String password) {
        db.passwords.put(id, Store.hash(password));
        user(id).addProperty("haspwd", true);
    }

    private String newToken(long id) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, id);
        return token;
    }

    private JsonObject userBean(long id, String token) {
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        bean.addProperty("userId", String.valueOf(id));
        List<JsonObject> devices = db.records(id, "device");
        bean.addProperty("watchDeviceId", devices.isEmpty() ? "" : devices.get(devices.size() - 1).get("watchId").getAsString());
        bean.add("user", withSizes(id, user(id)));
        return bean;
    }

    /** The profile with its height (cm) and latest weighing (kg) as numbers, "nheight" / "nweight". */
    private JsonObject withSizes(long id, JsonObject user) {
        JsonObject u = user.deepCopy();
        List<JsonObject> weights = db.records(id, "weight");
        if (u.has("height") && !u.get("height").isJsonNull()) u.addProperty("nheight", u.get("height").getAsString());
        if (!weights.isEmpty()) u.addProperty("nweight", weights.get(weights.size() - 1).get("nweight").getAsString());
        else if (u.has("weight") && !u.get("weight").isJsonNull()) u.addProperty("nweight", u.get("weight").getAsString());
        return u;
    }

    private JsonObject user(long id) {
        JsonObject u = db.users.get(id);
        if (u == null) throw new ApiError("1004", "no such user " + id);
        return u;
    }

    private long me(Call c) {
        Long id = c.token == null ? null : db.tokens.get(c.token);
        if (id == null) throw new ApiError("401", "token invalid");
        return id;
    }

    /** The caller, or the user named by userId when the caller follows that user with consent. */
    private long readable(Call c) {
        long me = me(c);
        long other = c.number(me, "userId", "followUserId");
        if (other == me || other <= 0) return me;
        for (JsonObject l : db.links) {
            if (l.get("followerId").getAsLong() == me && l.get("userId").getAsLong() == other && l.get("status").getAsInt() == 1) {
                return other;
            }
        }
        throw new ApiError("1007", "no access to user " + other);
    }

    // ---- devices and health data ---------------------------------------------------------------

    private void devicesAndHealth() {
        Handler bind = c -> {
            long id = me(c);
            String ids = c.text("watchId", "sn");
            if (ids != null) {
                for (String sn : ids.split(",")) {
                    if (sn.isEmpty()) continue;
                    Long owner = owner("watchId", sn);
                    if (owner != null && owner != id) throw new ApiError("1005", "device " + sn + " is bound to another user");
                    if (owner == null) {
                        JsonObject d = new JsonObject();
                        d.addProperty("watchId", sn);
                        db.add(id, "device", d);
                    }
                }
            }
            return list(db.records(id, "device"));
        };
        paths.put("yhe/device/bind", bind);
        paths.put("yhe/device/bind/device", bind);
        paths.put("yhe/device/unbind/device", c -> {
            long id = me(c);
            String sn = c.need("watchId");
            if (!db.records(id, "device").removeIf(d -> d.get("watchId").getAsString().equals(sn))) {
                throw new ApiError("1004", "device " + sn + " is not bound");
            }
            return list(db.records(id, "device"));
        });
        paths.put("yhe/device/device/valid", c -> {
            long id = me(c);
            JsonObject result = new JsonObject();
            result.addProperty("result", true);
            result.addProperty("errorType", 0);
            if (c.body.isJsonArray()) {
                for (JsonElement e : c.body.getAsJsonArray()) {
                    String key = e.getAsJsonObject().get("type").getAsString();
                    Long owner = owner(key.equals("sn") ? "watchId" : key, e.getAsJsonObject().get("value").getAsString());
                    if (owner != null && owner != id) {
                        result.addProperty("result", false);
                        result.addProperty("errorType", 2);
                    }
                }
            }
            return result;
        });
        paths.put("yhe/device/sync/watch/version", c -> {
            long id = me(c);
            String sn = c.need("snNumber");
            JsonObject device = db.records(id, "device").stream()
                    .filter(d -> d.get("watchId").getAsString().equals(sn)).findFirst()
                    .orElseThrow(() -> new ApiError("1004", "device " + sn + " is not bound"));
            device.addProperty("version", c.text("version"));
            device.addProperty("electricity", c.number(-1, "electricity"));
            return device;
        });
        paths.put("yhe/health/upload", c -> {
            long id = me(c);
            JsonArray items = c.body.isJsonArray() ? c.body.getAsJsonArray() : c.obj().getAsJsonArray("value");
            if (items == null) throw new ApiError("1002", "value is required");
            Map<String, JsonArray> byName = new HashMap<>();
            for (JsonElement e : items) {
                String name = c.body.isJsonArray() ? e.getAsJsonObject().get("type").getAsString() : c.need("name");
                byName.computeIfAbsent(name, k -> new JsonArray()).add(e);
            }
            int count = 0;
            for (Map.Entry<String, JsonArray> e : byName.entrySet()) count += ingest(id, e.getKey(), e.getValue());
            JsonObject result = new JsonObject();
            result.addProperty("count", count);
            return result;
        });
        paths.put("yhe/health/day", c -> read(c, ChronoUnit.DAYS));
        // a family member's week or year page (startTime to endTime): the list inside "result"
        paths.put("yhe/health/week", c -> {
            JsonObject week = new JsonObject();
            week.add("result", read(c, ChronoUnit.WEEKS));
            return week;
        });
        paths.put("yhe/health/data/load", c -> read(c, ChronoUnit.MONTHS));
        paths.put("yhe/health/list/month", c -> {
            boolean millis = c.number(0, "monthTime", "dayTime", "startTime") > 100_000_000_000L;
            JsonObject result = new JsonObject();
            result.add("list", days(inRange(c, db.health(readable(c), c.need("name")), ChronoUnit.MONTHS), millis));
            return result;
        });
        paths.put("yhe/health/set", c -> {
            JsonObject user = user(me(c));
            JsonObject setting = user.has("setting") && !user.get("setting").getAsString().isEmpty()
                    ? JsonParser.parseString(user.get("setting").getAsString()).getAsJsonObject() : new JsonObject();
            c.obj().entrySet().forEach(e -> setting.add(e.getKey(), e.getValue()));
            user.addProperty("setting", setting.toString());
            return setting;
        });
        Handler export = c -> {
            long id = me(c);
            StringBuilder csv = new StringBuilder("type,time,data\n");
            int count = 0;
            for (Map.Entry<String, List<JsonObject>> e : db.health.getOrDefault(id, Map.of()).entrySet()) {
                if (c.path.endsWith("bloodpressure") && !e.getKey().toLowerCase().contains("bp")
                        && !e.getKey().toLowerCase().contains("pressure")) continue;
                for (JsonObject item : e.getValue()) {
                    csv.append(e.getKey()).append(',').append(time(item)).append(",\"").append(item.toString().replace("\"", "\"\"")).append("\"\n");
                    count++;
                }
            }
            String file = "files/export/" + db.newId() + ".csv";
            db.files.put(file, csv.toString().getBytes(StandardCharsets.UTF_8));
            JsonObject record = new JsonObject();
            record.addProperty("count", count);
            record.addProperty("url", server.baseUrl() + file);
            return db.add(id, "export", record);
        };
        paths.put("yhe/user/export/healthData", export);
        paths.put("yhe/user/export/bloodpressure", export);
    }

    private Long owner(String key, String value) {
        for (Map.Entry<Long, Map<String, List<JsonObject>>> e : db.records.entrySet()) {
            for (JsonObject d : e.getValue().getOrDefault("device", List.of())) {
                if (d.has(key) && d.get(key).getAsString().equalsIgnoreCase(value)) return e.getKey();
            }
        }
        return null;
    }

    /** Stores uploaded items under a data type; an item at the same time and device replaces the old one. */
    int ingest(long userId, String name, JsonArray items) {
        List<JsonObject> stored = db.health(userId, name);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            stored.removeIf(old -> time(old) == time(item) && String.valueOf(old.get("device_id")).equals(String.valueOf(item.get("device_id"))));
            stored.add(item);
        }
        stored.sort(Comparator.comparingLong(Routes::time));
        return items.size();
    }

    /**
     * A report with its period's blood-pressure readings: {report, list, vbpList}. The report gets
     * the counts and the average systolic / diastolic over all readings (av), daytime 6-22 h (d),
     * night (n) and morning 6-10 h (m), the mean pressure (mbp) and the pulse pressure (pp).
     */
    private JsonObject reportDetail(long userId, JsonObject stored) {
        long st = stored.get("st").getAsLong(), et = stored.get("et").getAsLong();
        List<JsonObject> readings = db.health.getOrDefault(userId, Map.of()).entrySet().stream()
                .filter(e -> e.getKey().toLowerCase().contains("bp") || e.getKey().toLowerCase().contains("pressure"))
                .flatMap(e -> e.getValue().stream()).filter(i -> time(i) >= st && time(i) <= et)
                .sorted(Comparator.comparingLong(Routes::time)).toList();
        JsonObject report = stored.deepCopy();
        JsonArray list = new JsonArray(), vbpList = new JsonArray();
        double[][] sums = new double[4][3];
        int manual = 0;
        for (int n = 0; n < readings.size(); n++) {
            JsonObject item = readings.get(n);
            int sbp = item.get("highPressure").getAsInt(), dbp = item.get("lowPressure").getAsInt();
            int pulse = item.has("pulse") ? item.get("pulse").getAsInt() : 0;
            int rt = item.has("rt") ? item.get("rt").getAsInt() : 0;
            if (rt != 0) manual++;
            JsonObject bp = new JsonObject();
            bp.addProperty("id", n + 1);
            bp.addProperty("highPressure", sbp);
            bp.addProperty("lowPressure", dbp);
            bp.addProperty("pulse", pulse);
            bp.addProperty("dt", time(item));
            bp.addProperty("rt", rt);
            list.add(bp);
            JsonObject v = bp.deepCopy();
            v.remove("dt");
            v.addProperty("dayTimestamp", time(item));
            vbpList.add(v);
            int hour = Instant.ofEpochSecond(time(item)).atZone(ZoneId.systemDefault()).getHour();
            boolean day = hour >= 6 && hour < 22;
            for (int k : new int[]{0, day ? 1 : 2, hour >= 6 && hour < 10 ? 3 : -1}) {
                if (k < 0) continue;
                sums[k][0] += sbp;
                sums[k][1] += dbp;
                sums[k][2]++;
            }
        }
        String[] prefix = {"av", "dav", "nav", "mav"};
        for (int k = 0; k < 4; k++) {
            report.addProperty(prefix[k] + "sbp", sums[k][2] == 0 ? 0 : sums[k][0] / sums[k][2]);
            report.addProperty(prefix[k] + "dbp", sums[k][2] == 0 ? 0 : sums[k][1] / sums[k][2]);
        }
        double avs = report.get("avsbp").getAsDouble(), avd = report.get("avdbp").getAsDouble();
        report.addProperty("pp", avs - avd);
        report.addProperty("mbp", avd + (avs - avd) / 3);
        report.addProperty("total", readings.size());
        report.addProperty("watchCount", readings.size() - manual);
        report.addProperty("manualCount", manual);
        JsonObject result = new JsonObject();
        result.add("report", report);
        result.add("list", list);
        result.add("vbpList", vbpList);
        return result;
    }

    /**
     * The report's risk factors from the user's last questionnaire (its id is the report's uraId):
     * 1 where a factor is present, 0 where not. Age and sex: a man from 55, a woman from 65; blood
     * lipids: total cholesterol 5.2 mmol/L or more, LDL 3.4 or more or HDL under 1.0; body fat: a
     * waistline of 90 cm or more for a man, 85 for a woman. The risk score (aocrl) starts at 100 and
     * loses 12 for each factor present.
     */
    private static void riskFactors(JsonObject user, JsonObject asked, JsonObject report) {
        boolean man = !user.has("gender") || "0".equals(user.get("gender").getAsString());
        String birth = user.has("birth") ? user.get("birth").getAsString() : "";
        // the app stores the birthday as epoch milliseconds (its profile screen) or as yyyy-MM-dd
        java.time.LocalDate born = birth.matches("\\d+") ? Instant.ofEpochMilli(Long.parseLong(birth)).atZone(ZoneId.systemDefault()).toLocalDate()
                : birth.length() >= 10 ? java.time.LocalDate.parse(birth) : null;
        int age = born == null ? 0 : java.time.Period.between(born, java.time.LocalDate.now()).getYears();
        int[] factors = {
                age >= (man ? 55 : 65) ? 1 : 0,
                asked.get("smoking").getAsInt(),
                asked.get("diabetes").getAsInt(),
                asked.get("tc").getAsDouble() >= 5.2 || asked.get("ldlc").getAsDouble() >= 3.4 || asked.get("hdlc").getAsDouble() < 1.0 ? 1 : 0,
                asked.get("fhocd").getAsInt(),
                asked.get("waistline").getAsInt() >= (man ? 90 : 85) ? 1 : 0,
                asked.get("salinity").getAsInt()
        };
        String[] names = {"factorInfo", "factorSmoking", "factorBs", "factorBf", "factorFhocd", "factorFat", "factorDiet"};
        int present = 0;
        for (int k = 0; k < names.length; k++) {
            report.addProperty(names[k], factors[k]);
            present += factors[k];
        }
        report.addProperty("uraId", asked.get("id").getAsString());
        report.addProperty("aocrl", Math.max(0, 100 - 12 * present));
        report.addProperty("age", age);
        report.addProperty("sex", man ? 0 : 1);
    }

    /**
     * An assessment the app sends ({score, type, result: {bpH, bpL, sex, age, answer: [{id, answer}]}}),
     * made a report: its result kept as text, its time of day, and its score. The app works out the
     * stroke risk (type 2, out of 100) itself; the hypertension (type 0) and cardiovascular (type 1)
     * scores are points counted here: age (under 35: 0, one more each ten years, up to 4), the
     * pressure, and 2 for each "yes" ("1"); type 0 counts the pressure 0 / 2 / 4 / 6 under 120/80,
     * 130/85, 140/90 and above, type 1 the systolic 0 to 4 under 120, 140, 160, 180 and above, and
     * its picked values (ids 1 to 3): a resting heart rate from 80, 1; a waistline from 90 cm for a
     * man, 85 for a woman, 1; a BMI from 24, 1, from 28, 2.
     */
    static JsonObject assessment(JsonObject body) {
        if (!body.has("result") || !body.get("result").isJsonObject()) return body;
        JsonObject result = body.getAsJsonObject("result");
        int type = body.get("type").getAsInt();
        int high = result.get("bpH").getAsInt(), low = result.get("bpL").getAsInt(), age = result.get("age").getAsInt();
        int points = Math.min(4, Math.max(0, (age - 25) / 10)), total = 4;
        if (type == 0) {
            points += high < 120 && low < 80 ? 0 : high < 130 && low < 85 ? 2 : high < 140 && low < 90 ? 4 : 6;
            total += 6;
        } else if (type == 1) {
            points += high < 120 ? 0 : high < 140 ? 1 : high < 160 ? 2 : high < 180 ? 3 : 4;
            total += 4 + 4;
        }
        for (JsonElement e : result.getAsJsonArray("answer")) {
            JsonObject a = e.getAsJsonObject();
            int id = a.get("id").getAsInt();
            double value = Double.parseDouble(a.get("answer").getAsString());
            if (type == 1 && id <= 3) {
                points += id == 1 ? (value >= 80 ? 1 : 0) : id == 2 ? (value >= (result.get("sex").getAsInt() == 0 ? 90 : 85) ? 1 : 0) : value >= 28 ? 2 : value >= 24 ? 1 : 0;
            } else {
                points += value == 1 ? 2 : 0;
                total += 2;
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("type", type);
        if (type == 0 || type == 1) {
            report.addProperty("score", points);
            report.addProperty("scoreTotal", total);
            report.addProperty("rawScore", points);
            report.addProperty("rawScoreTotal", total);
        } else {
            report.add("score", body.get("score"));
            report.addProperty("scoreTotal", 100);
            report.add("rawScore", body.get("score"));
            report.addProperty("rawScoreTotal", 100);
        }
        report.addProperty("result", result.toString());
        report.addProperty("createTime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        return report;
    }

    /** Whether the user has a blood-pressure reading from start to end (seconds, both included). */
    private boolean bpReadings(long userId, long start, long end) {
        return db.health.getOrDefault(userId, Map.of()).entrySet().stream()
                .filter(e -> e.getKey().toLowerCase().contains("bp") || e.getKey().toLowerCase().contains("pressure"))
                .flatMap(e -> e.getValue().stream()).anyMatch(item -> time(item) >= start && time(item) <= end);
    }

    private JsonObject read(Call c, ChronoUnit span) {
        return list(inRange(c, db.health(readable(c), c.need("name")), span));
    }

    /** [start, end) in seconds: startTime/endTime when sent, else from the start of dayTime's (or monthTime's) day plus one span. */
    private static long[] range(Call c, ChronoUnit span) {
        long start = seconds(c.number(-1, "startTime", "dayTime", "monthTime", "time"));
        if (start < 0) throw new ApiError("1002", "dayTime is required");
        long end = seconds(c.number(-1, "endTime"));
        if (end < 0) {
            ZonedDateTime from = Instant.ofEpochSecond(start).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
            start = from.toEpochSecond();
            end = from.plus(1, span).toEpochSecond();
        } else if (end <= start) {
            end = start + DAY;
        }
        return new long[]{start, end};
    }

    private static long seconds(long t) {
        return t > 100_000_000_000L ? t / 1000 : t;
    }

    /** A schedule as the list answers it: start and end in seconds, allDay 1 or 0 (sent as startDate / endDate in ms and isAllDay). */
    private static JsonObject listed(JsonObject s) {
        if (s.has("startDate")) s.addProperty("startTime", seconds(s.get("startDate").getAsLong()));
        if (s.has("endDate")) s.addProperty("endTime", seconds(s.get("endDate").getAsLong()));
        if (s.has("isAllDay")) s.addProperty("allDay", "1".equals(s.get("isAllDay").getAsString()) ? 1 : 0);
        return s;
    }

    static long time(JsonObject item) {
        for (String k : new String[]{"dayTimestamp", "timestamp", "ts", "startDate", "time", "createTime", "startTime"}) {
            JsonElement e = item.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return seconds(e.getAsLong());
        }
        return 0;
    }

    // ---- family ----------------------------------------------------------------------------

    private void family() {
        paths.put("yhe/family/search", c -> {
            long me = me(c);
            String q = c.need("q").toLowerCase();
            for (Map.Entry<Long, JsonObject> e : db.users.entrySet()) {
                JsonObject u = e.getValue();
                if (String.valueOf(e.getKey()).equals(q) || q.equals(u.get("email").getAsString().toLowerCase())
                        || q.equals(u.get("mobile").getAsString())) {
                    JsonObject mine = link(me, e.getKey());
                    JsonObject card = card(e.getKey(), mine);
                    card.addProperty("follow", mine == null ? 0 : 1);
                    return card;
                }
            }
            throw new ApiError("1004", "no such user");
        });
        paths.put("yhe/family/follow", c -> {
            long me = me(c);
            long other = c.number(-1, "userId", "followUserId", "id");
            user(other);
            if (other == me) throw new ApiError("1002", "cannot follow yourself");
            JsonObject link = link(me, other);
            if (link == null) {
                link = new JsonObject();
                link.addProperty("followerId", me);
                link.addProperty("userId", other);
                link.addProperty("status", 0);
                db.links.add(link);
            }
            link.addProperty("remarks", c.text("remarks", "remark"));
            message(other, "100", me);
            return link;
        });
        paths.put("yhe/family/agree", c -> {
            long me = me(c);
            long follower = c.number(-1, "userId", "followUserId", "id");
            JsonObject link = link(follower, me);
            if (link == null) throw new ApiError("1004", "no request from " + follower);
            // type 0 refuses the request (the link goes), else it is agreed.
            boolean agree = !"0".equals(c.text("type"));
            if (agree) link.addProperty("status", 1);
            else db.links.remove(link);
            for (JsonObject m : db.records(me, "message")) {
                if ("100".equals(m.get("msgType").getAsString()) && m.get("userId").getAsLong() == follower) m.addProperty("msgType", agree ? "101" : "102");
            }
            message(follower, agree ? "104" : "105", me);
            return agree ? link : new JsonObject();
        });
        paths.put("yhe/family/unauth", c -> {
            long me = me(c);
            long other = c.number(-1, "userId", "followUserId", "id");
            // type 1 takes back the other's permission to follow the caller; else both links go.
            boolean theirsOnly = "1".equals(c.text("type"));
            if (!db.links.removeIf(l -> pair(l, other, me) || !theirsOnly && pair(l, me, other))) throw new ApiError("1004", "no link with " + other);
            return new JsonObject();
        });
        paths.put("yhe/family/followmes", c -> {
            long me = me(c);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : db.links) {
                if (l.get("userId").getAsLong() != me || l.get("status").getAsInt() != 1) continue;
                long follower = l.get("followerId").getAsLong();
                // The caller's own link back gives the name the caller chose and makes it bilateral.
                JsonObject back = link(me, follower);
                JsonObject card = card(follower, back);
                card.addProperty("bilateral", back == null ? "0" : "1");
                found.add(card);
            }
            return Store.array(found);
        });
        paths.put("yhe/family/myfollower", c -> {
            long me = me(c);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject l : db.links) if (l.get("followerId").getAsLong() == me) found.add(latest(card(l.get("userId").getAsLong(), l)));
            return list(found);
        });
        paths.put("yhe/family/update/remarks", c -> {
            long me = me(c);
            JsonObject link = link(me, c.number(-1, "userId", "followUserId", "id"));
            if (link == null) throw new ApiError("1004", "no such link");
            link.addProperty("remarks", c.need("remarks", "remark"));
            return link;
        });
        paths.put("yhe/family/check", c -> {
            long me = me(c);
            String remarks = c.need("remarks", "remark");
            JsonObject result = new JsonObject();
            result.addProperty("count", db.links.stream().filter(l -> l.get("followerId").getAsLong() == me
                    && l.has("remarks") && remarks.equals(l.get("remarks").getAsString())).count());
            return result;
        });
        paths.put("yhe/family/alarm", c -> page(c, db.records(me(c), "alarm")));
    }

    private JsonObject link(long follower, long user) {
        for (JsonObject l : db.links) if (pair(l, follower, user)) return l;
        return null;
    }

    private static boolean pair(JsonObject l, long follower, long user) {
        return l.get("followerId").getAsLong() == follower && l.get("userId").getAsLong() == user;
    }

    private JsonObject card(long id, JsonObject link) {
        JsonObject u = user(id);
        JsonObject card = new JsonObject();
        card.addProperty("userId", id);
        for (String k : new String[]{"nickName", "userName", "headImgUrl", "email", "mobile", "gender"}) {
            if (u.has(k)) card.add(k, u.get(k));
        }
        if (u.has("headImgUrl")) card.add("imgUrl", u.get("headImgUrl"));
        if (link != null) {
            card.add("status", link.get("status"));
            card.add("remarks", link.get("remarks"));
        }
        return card;
    }

    /** A followed member's card with the member's newest stored data: highBp / lowBp, step, sleep (minutes of the newest night) and its time. */
    private JsonObject latest(JsonObject card) {
        Map<String, List<JsonObject>> data = db.health.getOrDefault(card.get("userId").getAsLong(), Map.of());
        List<JsonObject> bp = data.getOrDefault("BloodPressureForm", List.of()), step = data.getOrDefault("StepForm", List.of()),
                sleep = data.getOrDefault("SleepForm", List.of());
        long at = 0;
        if (!bp.isEmpty()) {
            JsonObject last = bp.get(bp.size() - 1);
            card.add("highBp", last.get("highPressure"));
            card.add("lowBp", last.get("lowPressure"));
            at = time(last);
        }
        if (!step.isEmpty()) {
            JsonObject last = step.get(step.size() - 1);
            card.add("step", last.get("currentStep"));
            at = Math.max(at, time(last));
        }
        if (!sleep.isEmpty()) {
            long end = time(sleep.get(sleep.size() - 1));
            card.addProperty("sleep", sleep.stream().filter(s -> time(s) > end - 12 * 3600 && s.has("duration")).mapToInt(s -> s.get("duration").getAsInt()).sum());
            at = Math.max(at, end);
        }
        if (at > 0) card.addProperty("dayTimestamp", at);
        return card;
    }

    /** A family message to [to] from [from]: msgType "100" a follow request, "101" agreed, "104" request agreed. */
    private void message(long to, String msgType, long from) {
        JsonObject m = card(from, null);
        m.addProperty("msgType", msgType);
        m.addProperty("msgTime", String.valueOf(System.currentTimeMillis()));
        m.addProperty("readStatus", "0");
        db.add(to, "message", m).add("msgId", m.get("id"));
    }

    // ---- record collections ------------------------------------------------------------------

    private void collections() {
        // Listing shows the messages, so they count as read from then on (the answer keeps their state).
        paths.put("yhe/message/list", c -> {
            JsonArray shown = Store.array(db.records(me(c), "message")).deepCopy();
            db.records(me(c), "message").forEach(m -> m.addProperty("readStatus", "1"));
            return shown;
        });
        paths.put("yhe/myMessage", c -> page(c, db.records(me(c), "message")));
        paths.put("yhe/message/delete", c -> remove(c, "message"));
        paths.put("yhe/chat", c -> db.add(me(c), "chat", c.body.isJsonObject() ? c.obj() : wrap(c.body)));
        paths.put("yhe/chatCount", c -> count(db.records(me(c), "chat").stream().filter(r -> r.has("answer") && !r.has("read")).count()));
        paths.put("yhe/feedback", c -> {
            long id = me(c);
            JsonObject f = c.obj().deepCopy();
            JsonArray images = new JsonArray();
            for (Map.Entry<String, byte[]> p : c.parts.entrySet()) {
                if (List.of("content", "contact", "category", "uuid").contains(p.getKey())) continue;
                f.remove(p.getKey());
                String file = "files/feedback/" + db.newId();
                db.files.put(file, p.getValue());
                images.add(server.baseUrl() + file);
            }
            f.add("images", images);
            f.add("messages", new JsonArray());
            return db.add(id, "feedback", f);
        });
        paths.put("yhe/myFeedbacks", c -> {
            List<JsonObject> feedbacks = db.records(me(c), "feedback");
            // Listing shows the replies, so they count as read from then on; a replied feedback has status 1.
            feedbacks.forEach(f -> {
                f.addProperty("status", 0);
                f.getAsJsonArray("messages").forEach(m -> {
                    if (!m.getAsJsonObject().has("reply")) return;
                    m.getAsJsonObject().addProperty("read", 1);
                    f.addProperty("status", 1);
                });
            });
            return page(c, feedbacks);
        });
        // Replies to the caller's feedback not seen yet; a guest (no token) has none.
        paths.put("yhe/feedback/unread/count", c -> {
            Long id = c.token == null ? null : db.tokens.get(c.token);
            if (id == null) return count(0);
            return count(db.records(id, "feedback").stream()
                    .flatMap(f -> java.util.stream.StreamSupport.stream(f.getAsJsonArray("messages").spliterator(), false))
                    .filter(m -> m.getAsJsonObject().has("reply") && !m.getAsJsonObject().has("read")).count());
        });
        paths.put("yhe/postMessage", c -> {
            long id = me(c);
            JsonObject f = db.record(id, "feedback", c.number(-1, "feedback_id"));
            JsonObject m = new JsonObject();
            m.addProperty("content", c.need("content"));
            m.addProperty("type", c.number(0, "type"));
            m.addProperty("createTime", System.currentTimeMillis());
            f.getAsJsonArray("messages").add(m);
            JsonObject sent = new JsonObject();
            sent.addProperty("status", 1);
            sent.add("message", m);
            return sent;
        });
        paths.put("yhe/common/connectIssues", c -> db.add(me(c), "connectIssue", c.obj()));
        paths.put("yhe/common/deviceLogSave", c -> db.add(me(c), "deviceLog", c.obj()));
        paths.put("yhe/raw/createMulti", c -> db.add(me(c), "watchLog", c.obj()));

        paths.put("yhe/schedule/create", c -> {
            JsonObject s = db.add(me(c), "schedule", c.obj());
            s.add("scheduleId", s.get("id"));
            return listed(s);
        });
        paths.put("yhe/schedule/edit", c -> {
            JsonObject s = db.record(me(c), "schedule", c.number(-1, "scheduleId", "id"));
            c.obj().entrySet().forEach(e -> s.add(e.getKey(), e.getValue()));
            return listed(s);
        });
        paths.put("yhe/schedule/delete", c -> remove(c, "schedule"));
        paths.put("yhe/schedule/list/day", c -> Store.array(inRange(c, db.records(me(c), "schedule"), ChronoUnit.DAYS)));
        paths.put("yhe/schedule/list/month", c -> days(inRange(c, db.records(me(c), "schedule"), ChronoUnit.MONTHS), false));

        paths.put("yhe/bpTask/save", c -> {
            long id = me(c);
            db.records(id, "bpTask").forEach(t -> t.addProperty("active", false));
            JsonObject t = c.obj();
            t.addProperty("active", true);
            t.addProperty("userId", id);
            t.addProperty("deleteFlag", 0);
            t.addProperty("lastModifyTime", String.valueOf(System.currentTimeMillis()));
            return db.add(id, "bpTask", t);
        });
        paths.put("yhe/bpTask/info", c -> {
            List<JsonObject> tasks = db.records(me(c), "bpTask");
            if (tasks.isEmpty()) throw new ApiError("1004", "no blood pressure task");
            return tasks.get(tasks.size() - 1);
        });
        paths.put("yhe/bpTask/list", c -> {
            long id = me(c);
            long[] range = range(c, ChronoUnit.DAYS);
            JsonArray days = new JsonArray();
            JsonObject task = db.records(id, "bpTask").stream()
                    .filter(t -> t.has("active") && t.get("active").getAsBoolean()).findFirst().orElse(null);
            String[] weekdays = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
            ZonedDateTime day = Instant.ofEpochSecond(range[0]).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS);
            for (; task != null && day.toEpochSecond() < range[1] && !day.toInstant().isAfter(Instant.now()); day = day.plusDays(1)) {
                String weekday = weekdays[day.getDayOfWeek().getValue() - 1];
                if (!task.has(weekday) || task.get(weekday).getAsInt() != 1) continue;
                long start = day.toEpochSecond();
                JsonObject d = new JsonObject();
                d.addProperty("day", start);
                d.addProperty("wakeup", bpReadings(id, start + 6 * 3600, start + 12 * 3600) ? 1 : 0);
                d.addProperty("sleep", bpReadings(id, start + 20 * 3600, start + 23 * 3600 + 1800) ? 1 : 0);
                days.add(d);
            }
            JsonObject result = new JsonObject();
            result.add("lists", days);
            return result;
        });

        paths.put("yhe/health/generate/report", c -> {
            long id = me(c);
            JsonObject report = new JsonObject();
            long now = System.currentTimeMillis() / 1000;
            JsonObject summary = new JsonObject();
            for (Map.Entry<String, List<JsonObject>> e : db.health.getOrDefault(id, Map.of()).entrySet()) {
                summary.addProperty(e.getKey(), e.getValue().stream().filter(i -> time(i) > now - 7 * DAY).count());
            }
            report.add("summary", summary);
            report.addProperty("st", now - 7 * DAY);
            report.addProperty("et", now);
            report.addProperty("ct", now);
            report.addProperty("read", 0);
            List<JsonObject> asked = db.records(id, "snaq");
            if (!asked.isEmpty()) riskFactors(user(id), asked.get(asked.size() - 1), report);
            JsonObject added = db.add(id, "report", report);
            JsonObject m = new JsonObject();
            m.addProperty("reportId", added.get("id").getAsLong());
            db.add(id, "reportMsg", m);
            JsonObject result = new JsonObject();
            result.add("id", added.get("id"));
            result.addProperty("reportId", added.get("id").getAsString());
            return result;
        });
        paths.put("yhe/health/report/list", c -> {
            JsonObject result = page(c, db.records(me(c), "report"));
            // a report not opened yet is marked unread (2), an opened one read (1)
            result.getAsJsonArray("list").forEach(r -> r.getAsJsonObject().addProperty("unread", r.getAsJsonObject().get("read").getAsInt() == 0 ? 2 : 1));
            result.add("page", result.get("currentPage"));
            result.add("pages", result.get("pageCount"));
            return result;
        });
        paths.put("yhe/health/report/info", c -> {
            long id = me(c);
            JsonObject r = db.record(id, "report", c.number(-1, "id", "reportId"));
            r.addProperty("read", 1);
            return reportDetail(id, r);
        });
        paths.put("yhe/health/report/unread", c -> {
            List<JsonObject> unread = db.records(me(c), "report").stream().filter(r -> r.get("read").getAsInt() == 0).toList();
            JsonObject result = count(unread.size());
            if (!unread.isEmpty()) {
                JsonObject last = unread.get(unread.size() - 1);
                result.addProperty("unreadLastReportId", last.get("id").getAsString());
                result.add("time", last.get("createTime"));
            }
            return result;
        });
        paths.put("yhe/health/report/msgList", c -> page(c, db.records(me(c), "reportMsg")));
        Handler check = c -> {
            long id = me(c);
            long now = System.currentTimeMillis() / 1000;
            long count = db.health.getOrDefault(id, Map.of()).entrySet().stream()
                    .filter(e -> !c.path.contains("data") || e.getKey().toLowerCase().contains("bp") || e.getKey().toLowerCase().contains("pressure"))
                    .flatMap(e -> e.getValue().stream()).filter(i -> time(i) > now - 7 * DAY).count();
            JsonObject result = count(count);
            result.addProperty("result", count > 0);
            result.addProperty("check", count > 0);
            result.addProperty("status", count > 0 ? 1 : 0);
            return result;
        };
        paths.put("yhe/health/report/check", check);
        paths.put("yhe/health/report/data/check", check);
        paths.put("yhe/health/snaq/add", c -> {
            JsonObject result = new JsonObject();
            result.addProperty("snaqId", db.add(me(c), "snaq", c.obj()).get("id").getAsString());
            return result;
        });
        paths.put("yhe/questionnaire/record/add", c -> db.add(me(c), "questionnaire", assessment(c.obj())));
        paths.put("yhe/questionnaire/record/list", c -> page(c, db.records(me(c), "questionnaire")));

        paths.put("yhe/user/vip/preallocate", c -> {
            JsonObject code = new JsonObject();
            code.addProperty("owner", me(c));
            code.addProperty("code", String.format("%08d", random.nextInt(100_000_000)));
            code.addProperty("vipType", c.number(1, "id"));
            return db.add(0, "vipCode", code);
        });
        paths.put("yhe/user/vip/redeem", this::redeem);
        // the VIP plans on sale (the order screen's cards), from vip_plans.json
        paths.put("yhe/user/vip/cards", c -> {
            JsonObject plans = new JsonObject();
            plans.add("list", BackendServer.shipped("vip_plans.json"));
            return plans;
        });
        // claims the user's free card of plan id (a code set aside for the user): redeemed as any code
        paths.put("yhe/user/vip/receive", c -> {
            long id = me(c);
            JsonObject free = db.records(0, "vipCode").stream().filter(v -> v.has("owner") && v.get("owner").getAsLong() == id
                    && !v.has("usedBy") && v.get("vipType").getAsLong() == c.number(0, "id")).findFirst()
                    .orElseThrow(() -> new ApiError("1004", "no free card"));
            c.obj().add("code", free.get("code"));
            return redeem(c);
        });
        paths.put("yhe/user/vips", c -> list(db.records(me(c), "vip")));
        // the free VIP cards: codes set aside for the user and not yet redeemed
        paths.put("yhe/user/vip/free", c -> {
            long id = me(c);
            JsonArray cards = new JsonArray();
            for (JsonObject v : db.records(0, "vipCode")) {
                if (v.has("owner") && v.get("owner").getAsLong() == id && !v.has("usedBy")) {
                    JsonObject card = new JsonObject();
                    card.add("vipId", v.get("vipType"));
                    card.add("code", v.get("code"));
                    cards.add(card);
                }
            }
            return cards;
        });
        paths.put("yhe/user/vip/current", c -> {
            JsonElement view = user(me(c)).get("currentVipView");
            return view != null ? view : new JsonObject();
        });
        paths.put("yhe/user/vip/right", this::vipRight);
        paths.put("yhe/user/vip/history", c -> page(c, db.records(me(c), "vip")));
        // The orders as the BP VIP records read them (VipRecordBean): plan name, start in seconds, days bought.
        paths.put("yhe/user/vip/v2/history", c -> {
            JsonArray orders = new JsonArray();
            for (JsonElement e : page(c, db.records(me(c), "vip")).getAsJsonArray("list")) {
                JsonObject vip = e.getAsJsonObject(), order = new JsonObject();
                order.add("id", vip.get("id"));
                order.addProperty("vipName", vip.get("vipType").getAsInt() == 2 ? "Gold VIP" : "Health VIP");
                order.addProperty("st", vip.get("startTime").getAsLong() / 1000);
                order.add("code", vip.get("code"));
                order.add("type", vip.get("vipType"));
                order.addProperty("time", (vip.get("endTime").getAsLong() - vip.get("startTime").getAsLong()) / (DAY * 1000));
                orders.add(order);
            }
            return orders;
        });
        paths.put("yhe/user/card/preallocate", c -> {
            JsonObject card = new JsonObject();
            card.addProperty("cardNo", String.valueOf(db.newId()));
            return db.add(me(c), "card", card);
        });
        paths.put("yhe/user/wedoctor/card/info", c -> {
            List<JsonObject> cards = db.records(me(c), "card");
            if (cards.isEmpty()) throw new ApiError("1004", "no card");
            return cards.get(cards.size() - 1);
        });
        paths.put("yhe/user/getWedoctorSign", c -> {
            String uri = c.need("uri");
            // The consultation service can't be had: this stand-in serves the signed page itself.
            String page = "files/wedoctor/" + me(c) + "/" + uri.replaceAll("^[a-z]+://[^/]*/|\\?.*$", "") + ".html";
            db.files.put(page, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Online consultation</title></head><body><p>Consultation service stand-in: "
                    + uri + " of user " + me(c) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            JsonObject result = new JsonObject();
            result.addProperty("url", server.baseUrl() + page + "?sign=" + Store.hash(me(c) + uri).substring(0, 16));
            return result;
        });
        paths.put("yhe/promotion/get", c -> {
            long id = me(c);
            String promotion = c.need("id", "promotionId");
            for (JsonElement p : BackendServer.shipped("promotions.json").getAsJsonArray()) {
                if (p.getAsJsonObject().get("id").getAsString().equals(promotion)) return db.add(id, "promotion", promotion(p));
            }
            throw new ApiError("1004", "no such promotion");
        });
        paths.put("yhe/promotion/my", c -> Store.array(db.records(me(c), "promotion")));
        paths.put("yhe/promotion/share", c -> {
            c.need("url");
            return db.add(me(c), "share", c.obj()).get("url").getAsString();
        });
    }

    private Object redeem(Call c) {
        long id = me(c);
        String code = c.need("code", "cdkey");
        JsonObject found = db.records(0, "vipCode").stream().filter(v -> v.get("code").getAsString().equals(code)).findFirst()
                .orElseThrow(() -> new ApiError("1003", "invalid code"));
        if (found.has("usedBy")) throw new ApiError("1003", "code already used");
        found.addProperty("usedBy", id);
        long now = System.currentTimeMillis();
        List<JsonObject> vips = db.records(id, "vip");
        long start = vips.isEmpty() ? now : Math.max(now, vips.get(vips.size() - 1).get("endTime").getAsLong());
        JsonObject vip = new JsonObject();
        vip.add("vipType", found.get("vipType"));
        vip.addProperty("code", code);
        vip.addProperty("startTime", start);
        vip.addProperty("endTime", start + 365 * DAY * 1000);
        db.add(id, "vip", vip);
        JsonObject view = new JsonObject();
        view.addProperty("hasVip", true);
        view.add("level", found.get("vipType"));
        view.add("id", found.get("vipType"));
        view.addProperty("maxExpires", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(vip.get("endTime").getAsLong())));
        view.addProperty("startTime", String.valueOf(vips.get(0).get("startTime").getAsLong()));
        view.addProperty("endTime", String.valueOf(vip.get("endTime").getAsLong()));
        user(id).add("currentVipView", view);
        JsonObject result = vip.deepCopy();
        result.add("currentVipView", view);
        return result;
    }

    /** The ask channels the user's VIP level grants (text, phone, video), none once it has run out. */
    private Object vipRight(Call c) {
        JsonElement view = user(me(c)).get("currentVipView");
        boolean valid = view != null && Long.parseLong(view.getAsJsonObject().get("endTime").getAsString()) > System.currentTimeMillis();
        int level = valid ? view.getAsJsonObject().get("level").getAsInt() : 0;
        int[] totals = level == 2 ? new int[]{6, 3, 1} : level == 1 ? new int[]{3, 1, 0} : new int[3];
        JsonObject data = new JsonObject();
        String[] channels = {"text", "mobile", "video"};
        for (int i = 0; i < channels.length; i++) {
            data.addProperty(channels[i] + "Remain", totals[i]);
            data.addProperty(channels[i] + "Total", totals[i]);
        }
        return data;
    }

    private Object remove(Call c, String collection) {
        long id = me(c);
        List<Long> ids = new ArrayList<>();
        JsonElement many = c.obj().get("ids");
        if (many != null && many.isJsonArray()) many.getAsJsonArray().forEach(e -> ids.add(e.getAsLong()));
        else if (many != null) for (String s : many.getAsString().split(",")) ids.add(Long.parseLong(s.trim()));
        else ids.add(c.number(-1, "id", "scheduleId"));
        for (long one : ids) db.records(id, collection).remove(db.record(id, collection, one));
        return list(db.records(id, collection));
    }

    /** The items whose time lies in the asked range (see {@link #range}). */
    private static List<JsonObject> inRange(Call c, List<JsonObject> items, ChronoUnit span) {
        long[] range = range(c, span);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            long t = time(item);
            if (t >= range[0] && t < range[1]) found.add(item);
        }
        return found;
    }

    /** The local days the items fall on, in seconds (or milliseconds), each once. */
    private static JsonElement days(List<JsonObject> items, boolean millis) {
        TreeSet<Long> days = new TreeSet<>();
        for (JsonObject item : items) {
            long day = Instant.ofEpochSecond(time(item)).atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).toEpochSecond();
            days.add(millis ? day * 1000 : day);
        }
        return BackendServer.GSON.toJsonTree(days);
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonObject result = new JsonObject();
        result.add("list", Store.array(items));
        result.addProperty("total", items.size());
        return result;
    }

    /** A page of records, newest first: page (from 1) and pagesize/pageSize/size. */
    private static JsonObject page(Call c, List<JsonObject> items) {
        List<JsonObject> newest = new ArrayList<>(items);
        java.util.Collections.reverse(newest);
        int size = (int) Math.max(1, c.number(20, "pagesize", "pageSize", "size"));
        int page = (int) Math.max(1, c.number(1, "page", "pageNum", "currentPage"));
        int from = Math.min(newest.size(), (page - 1) * size);
        JsonObject result = list(newest.subList(from, Math.min(newest.size(), from + size)));
        result.addProperty("total", newest.size());
        result.addProperty("currentPage", page);
        result.addProperty("pageCount", (newest.size() + size - 1) / size);
        result.addProperty("pageTotal", (newest.size() + size - 1) / size);
        return result;
    }

    /** A shipped dial with its picture's and its package's address on this server. */
    private JsonObject dial(JsonElement shipped) {
        JsonObject d = shipped.getAsJsonObject().deepCopy();
        d.addProperty("imgUrl", server.baseUrl() + d.get("imgUrl").getAsString());
        if (!d.get("fileUrl").getAsString().isEmpty()) d.addProperty("fileUrl", server.baseUrl() + d.get("fileUrl").getAsString());
        return d;
    }

    /** A shipped promotion with its picture's and its page's address on this server. */
    private JsonObject promotion(JsonElement shipped) {
        JsonObject p = shipped.getAsJsonObject().deepCopy();
        p.addProperty("imageHome", server.baseUrl() + p.get("imageHome").getAsString());
        p.addProperty("url", server.baseUrl() + p.get("url").getAsString());
        return p;
    }

    private static JsonObject count(long n) {
        JsonObject result = new JsonObject();
        result.addProperty("count", n);
        return result;
    }

    private static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("value", e);
        return o;
    }

    // ---- shipped lists and outside services ------------------------------------------------------

    private void shippedAndOutside() {
        JsonObject common = BackendServer.shipped("common.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : common.entrySet()) paths.put(e.getKey(), c -> e.getValue());
        Handler ota = c -> {
            String project = c.need("projectNumber");
            // a watch reports its model before its version (Y007_V1.0.5): only the version counts
            long version = digits(String.valueOf(c.text("version")).replaceFirst("^[A-Za-z]\\d+_[Vv]", ""));
            JsonObject best = null;
            for (JsonElement e : BackendServer.shipped("ota.json").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (project.startsWith(o.get("projectNumber").getAsString()) && digits(o.get("version").getAsString()) > version
                        && (best == null || digits(o.get("version").getAsString()) > digits(best.get("version").getAsString()))) {
                    best = o;
                }
            }
            JsonObject result = new JsonObject();
            if (best != null) {
                JsonObject o = best.deepCopy();
                o.addProperty("url", server.baseUrl() + "files/ota/" + o.get("file").getAsString());
                o.add("fileUrl", o.get("url"));
                o.add("latestVersion", o.get("version"));
                o.add("forceUpdate", o.get("force"));
                result.add("ota", o);
            }
            return result;
        };
        paths.put("yhe/ota/latest", ota);
        paths.put("yhe/ota/latestMulti", ota);
        paths.put("yhe/dial/allListMulti", c -> {
            String device = c.text("deviceId", "sn");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : BackendServer.shipped("dials.json").getAsJsonArray()) {
                String project = e.getAsJsonObject().get("project").getAsString();
                if (device == null || project.isEmpty() || device.startsWith(project)) found.add(dial(e));
            }
            return Store.array(found);
        });
        paths.put("yhe/dial/detail", c -> {
            List<String> ids = new ArrayList<>();
            JsonElement wanted = c.obj().get("id");
            if (wanted != null && wanted.isJsonArray()) wanted.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
            else if (wanted != null) ids.add(wanted.getAsString());
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : BackendServer.shipped("dials.json").getAsJsonArray()) {
                if (ids.contains(e.getAsJsonObject().get("dialId").getAsString())) found.add(dial(e));
            }
            return list(found);
        });
        paths.put("yhe/promotion/list", c -> {
            JsonArray list = new JsonArray();
            BackendServer.shipped("promotions.json").getAsJsonArray().forEach(p -> list.add(promotion(p)));
            return list;
        });
        paths.put("yhe/oss/url/get", c -> {
            JsonArray urls = new JsonArray();
            if (c.body.isJsonArray()) c.body.getAsJsonArray().forEach(k -> urls.add(server.baseUrl() + "files/" + k.getAsString()));
            JsonObject result = new JsonObject();
            result.add("urls", urls);
            return result;
        });
        paths.put("yhe/common/weather/current", c -> weather(c.number(0, "lat", "latitude"), c.number(0, "lon", "longitude")));
        paths.put("yhe/bracelet/weather", c -> weather(c.number(0, "latitude", "lat"), c.number(0, "longitude", "lon")));
        paths.put("chyhe/orderCreate", c -> {
            me(c);
            JsonObject order = new JsonObject();
            long id = db.newId();
            order.addProperty("order_id", id);
            order.addProperty("product_id", c.number(0, "product_id"));
            order.addProperty("is_empower", 0);
            order.addProperty("status", 0);
            db.orders.put(id, order);
            return order.toString();
        });
        paths.put("chyhe/orderPayment", c -> {
            JsonObject order = order(c);
            JsonObject pay = new JsonObject();
            JsonObject info = new JsonObject();
            info.add("order_id", order.get("order_id"));
            info.addProperty("alipay_url", server.baseUrl() + "files/pay.html?order_id=" + order.get("order_id").getAsLong());
            pay.add("pay_info", info);
            pay.addProperty("transaction_mode", c.number(0, "transaction_mode"));
            return pay.toString();
        });
        // The watch's payment activation (its device info, relayed by the app): the stand-in takes no payment, so it refuses.
        paths.put("apptest/sys/device/zfb/active", c -> {
            c.need("deviceInfo");
            throw new ApiError("1005", "payment activation is not available");
        });
        paths.put("chyhe/orderStatusGet", c -> {
            JsonObject status = new JsonObject();
            status.add("status", order(c).get("status"));
            return status.toString();
        });
    }

    private JsonObject order(Call c) {
        me(c);
        JsonObject order = db.orders.get(c.number(-1, "order_id"));
        if (order == null) throw new ApiError("1004", "no such order");
        return order;
    }

    private static long digits(String version) {
        String d = version == null ? "" : version.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 18 ? d.substring(0, 18) : d);
    }

    /** A plain weather stand-in: readings follow the latitude, the same for the same place. */
    private static JsonObject weather(long lat, long lon) {
        int base = (int) (30 - Math.abs(lat) / 2);
        JsonObject geo = new JsonObject();
        geo.addProperty("name", "(" + lat + ", " + lon + ")");
        JsonObject current = new JsonObject();
        current.addProperty("wt", (int) Math.abs((lat + lon) % 4));
        current.addProperty("ct", base);
        current.addProperty("maxt", base + 4);
        current.addProperty("mint", base - 4);
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 7; i++) {
            JsonObject d = current.deepCopy();
            d.addProperty("maxt", base + 4 - i % 3);
            d.addProperty("mint", base - 4 + i % 2);
            daily.add(d);
        }
        JsonObject w = new JsonObject();
        w.add("geo", geo);
        w.add("current", current);
        w.add("daily", daily);
        w.addProperty("temperature", base);
        return w;
    }

    /** The partner content API stand-in: a token for the asker, the published live lectures (latest ten), class tags and a tag's chapters, empty other lists, and a page it serves for a published chapter, live or article. */
    private Object partner(Call c) {
        c.envelope = Call.PARTNER;
        JsonObject result = new JsonObject();
        if (c.path.endsWith("oauth/token")) {
            result.addProperty("access_token", UUID.randomUUID().toString());
            result.addProperty("token_type", "bearer");
            result.addProperty("expires_in", 7200);
        } else if (c.path.endsWith("getLastTenLive")) {
            List<JsonObject> lives = db.partner.getOrDefault("getLastTenLive", List.of());
            return new ArrayList<>(lives.subList(Math.max(0, lives.size() - 10), lives.size()));
        } else if (c.path.endsWith("getTagList")) {
            return new ArrayList<>(db.partner.getOrDefault("getTagList", List.of()));
        } else if (c.path.endsWith("getChapterList")) {
            String tagId = c.text("tagId");
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonObject ch : db.partner.getOrDefault("getChapterList", List.of())) {
                if (ch.has("tagId") && ch.get("tagId").getAsString().equals(tagId)) chapters.add(ch);
            }
            return chapters;
        } else if (c.path.endsWith("Url")) {
            String kind = c.path.substring(c.path.lastIndexOf('/') + 1);
            String field = kind.equals("getVideoUrl") ? "chapterId" : kind.equals("getLiveUrl") ? "liveId" : "articleId";
            String id = c.text(field);
            JsonObject item = null;
            for (List<JsonObject> list : db.partner.values())
                for (JsonObject o : list) if (o.has(field) && o.get(field).getAsString().equals(id)) item = o;
            if (item == null) throw new ApiError("404", "no such content " + id);
            String title = item.has("title") ? item.get("title").getAsString() : id;
            String file = "files/partner/" + kind + "/" + id + ".html";
            db.files.put(file, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>Partner content stand-in: "
                    + field + " " + id + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            result.addProperty("url", server.baseUrl() + file);
        } else {
            result.add("list", new JsonArray());
            result.addProperty("total", 0);
        }
        return result;
    }
}
