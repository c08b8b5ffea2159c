/*
 * Fetches, decrypts and parses a server-side collection configuration into a ConfigSnapshot by
 * overriding the ConfigLoader hooks init, buildParams, sendRequest, parseConfig, isValidConfig and
 * getDefaultConfig. buildParams gathers the app key, device details and the last received sign
 * values into JSON. sendRequest encrypts that JSON into a plain-text body. parseConfigResponse
 * decrypts the reply, checks its code, and hands the data object to the private parseConfig. That
 * parse refills the shared configs, reportTimes, sign, pbSign, appList and priority fields, then
 * wraps them in a new snapshot.
 */
package cn.jiguang.commons.config;

import android.os.Build;
import android.text.TextUtils;

import app.helpers.AppUtils;

import cn.jiguang.commons.collect.CacheFiles;
import cn.jiguang.commons.location.ByteDecoder;
import cn.jiguang.commons.location.CipherUtils;
import cn.jiguang.commons.location.FileCache;
import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.location.ListCache;
import cn.jiguang.commons.data.DataManager;
import cn.jiguang.commons.data.SdkStateManager;
import cn.jiguang.commons.model.ConfigSnapshot;
import cn.jiguang.commons.model.DataConfig;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.http.HttpRequest;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerConfigManager extends ConfigLoader {

    /**
     * Last sign received in a response, initially empty. It is echoed in the next request's params
     * and copied into each snapshot.
     */
    private final AtomicReference sign = new AtomicReference("");
    /**
     * Sign of the app list block under extra. parsePbConfig sets it, and it is echoed as pb_sign
     * in the next request.
     */
    private final AtomicReference pbSign = new AtomicReference("");
    /**
     * DataConfig entries keyed by id. They are cleared at the start of every parse and handed to
     * the new snapshot.
     */
    private final ConcurrentHashMap configs = new ConcurrentHashMap();
    /**
     * Report windows, each stored as a two-element {start, end} String array built by
     * addReportTime.
     */
    private final List reportTimes = new ArrayList();
    /**
     * Unlike configs and reportTimes, this is not reset at the start of a parse, so a response
     * without a usable extra entity keeps the previous list.
     */
    private String appList = "";
    /**
     * Also survives across parses, and is only overwritten when parsePbConfig finds a non-empty
     * pb_sign.
     */
    private int priority = 1;
    /**
     * Holder idiom: the singleton is built when the holder class is first initialised, and the
     * JVM's class initialisation guarantees a single instance.
     */
    public static abstract class InstanceHolder {
        private static final ServerConfigManager instance = new ServerConfigManager();

        public static ServerConfigManager getInstance() {
            return instance;
        }
    }

    private static final String defaultUrl = ByteDecoder.decode(new byte[]{});

    private static final String backupUrl = ByteDecoder.decode(new byte[]{});

    /**
     * 86400000L ms is 24 hours. Cache path and the "server_" prefix go to ConfigLoader together
     * with it.
     */
    private ServerConfigManager() {
        super("ServerConfigManager", CacheFiles.CacheFilePaths.scCache, 86400000L, "server_");
        Logger2.debug("ServerConfigManager", "initializing serverconfigmanager");

        Logger2.debug("ServerConfigManager", new StringBuilder()
                .append("serverconfigmanager initialized with ")
                .append(requestUrls.size())
                .append(" urls")
                .toString());
    }

    public static ServerConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Ids of zero or below are rejected with null. Otherwise the id is looked up in the current
     * snapshot's map, which yields null when no snapshot exists yet or the id was not in the last
     * response.
     */
    public DataConfig getConfig(int id) {
        if (!isValidId(id)) {
            Logger2.warn("ServerConfigManager", "invalid config id:" + id);
            return null;
        }

        ConfigSnapshot snapshot = (ConfigSnapshot) this.config.get();
        if (snapshot != null) {
            DataConfig config = (DataConfig) snapshot.getFlags().get(id);
            logConfigNotFound(id, config != null);
            return config;
        }
        return null;
    }

    /**
     * Bridges the untyped base-class hook to the typed parser. The JSONObject overload with the
     * same name is the private data parser.
     */
    @Override
    public Object parseConfig(String configString) {
        return parseConfigResponse(configString);
    }

    @Override
    public boolean isValidConfig(Object config) {
        return isValidConfig((ConfigSnapshot) config);
    }

    @Override
    public Object getDefaultConfig() {
        return createEmptyConfig();
    }

    /**
     * Clearing first keeps repeated init calls from piling up duplicates. The default URL stays
     * ahead of the backup in the list.
     */
    @Override
    public void init() {
        this.requestUrls.clear();
        this.requestUrls.add(defaultUrl);
        this.requestUrls.add(backupUrl);
    }

    /**
     * Returns null instead of throwing on any failure. That includes a null paramsJson, as
     * buildParams returns on errors, because the toString call then fails inside the try.
     */
    @Override
    public HttpRequest sendRequest(String url, JSONObject paramsJson) {
        try {
            HttpRequest httpRequest = new HttpRequest(url);

            httpRequest.addHeader("Content-Type", "text/plain");
            httpRequest.addHeader("Accept", "application/json");
            httpRequest.addHeader("Charset", "UTF-8");

            // Uses the same keyA/keyC pair that parseConfigResponse passes to decrypt, so request
            // and response share one cipher setup.
            String encryptStr = CipherUtils.encrypt(paramsJson.toString().getBytes(), CacheFiles.keyA, CacheFiles.keyC);
            Logger2.debug("ServerConfigManager", "encryptStr:" + encryptStr + ", paramJson: " + paramsJson);
            httpRequest.setBody(encryptStr);

            // 15000 ms gives both connect and read a 15-second limit.
            httpRequest.setConnectTimeout(15000);
            httpRequest.setReadTimeout(15000);
            return httpRequest;
        } catch (Throwable t) {
            Logger2.error("ServerConfigManager", new StringBuilder()
                    .append("error creating http request:")
                    .append(t.getMessage())
                    .toString());
        }
        return null;
    }

    /**
     * Returns a snapshot only for code 2000 with a non-null data object. An empty input, 2000
     * without data, 4009, any other code, and decryption or JSON errors all log and return null.
     */
    public ConfigSnapshot parseConfigResponse(String configString) {
        if (TextUtils.isEmpty(configString)) {
            Logger2.warn("ServerConfigManager", "config string is empty");
            return null;
        }

        try {
            String jsonString = new String(CipherUtils.decrypt(configString, CacheFiles.keyA, CacheFiles.keyC), "UTF-8");
            JSONObject json = new JSONObject(jsonString);

            String msg;
            int code = json.optInt("code");
            String message = json.optString("message");

            // Example: a decrypted {"code":4009,"message":"x"} takes the else branch, logs "config
            // not update ,code:4009, message:x", and returns null.
            if (2000 == code) {
                JSONObject data = json.optJSONObject("data");

                if (data != null) {
                    return parseConfig(data);
                }

                msg = "config data is null";
            } else {
                StringBuilder msgBuilder = null;
                if (4009 == code) {
                    msgBuilder = new StringBuilder();
                    msgBuilder.append("config not update ,code:");
                    msgBuilder.append(code);
                    msgBuilder.append(", message:");
                } else {
                    msgBuilder = new StringBuilder();
                    msgBuilder.append("config request failed - code:");
                    msgBuilder.append(code);
                    msgBuilder.append(", message:");
                }
                msg = msgBuilder
                        .append(message)
                        .toString();
            }

            Logger2.warn("ServerConfigManager", msg);
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder().append("error refreshing config:"), "ServerConfigManager");
        }
        return null;
    }

    /**
     * Returns null when the app key is empty or any put fails. Device fields come from DataManager
     * by numeric code, and osversion is the platform SDK_INT as a string.
     */
    @Override
    public JSONObject buildParams() {
        try {
            String appKey = SdkStateManager.getInstance().getAppKey();
            if (TextUtils.isEmpty(appKey)) {
                Logger2.error("ServerConfigManager", "cannot get appkey for config request");
                return null;
            }

            JSONObject params = new JSONObject();
            params.put("", appKey);
            params.put("", "");
            params.put("", "5");
            // Echoes the sign from the previous parse, which is empty before the first successful
            // response.
            params.put("sign", this.sign.get());
            params.put("file_version", "");

            params.put("manufacturer", DataManager.getInstance().getDeviceInfo(1011, true));
            params.put("", DataManager.getInstance().getDeviceInfo(1019, true));
            params.put("model", DataManager.getInstance().getDeviceInfo(1013, true));
            params.put("osversion", Integer.toString(Build.VERSION.SDK_INT));

            String androidVer = DataManager.getInstance().getDeviceInfo(1014, true);
            // android_ver is left out entirely, rather than sent empty, when DataManager has no
            // value.
            if (!TextUtils.isEmpty(androidVer)) {
                params.put("android_ver", androidVer);
            }

            params.put("jcore_ver", SdkStateManager.getInstance().getJcoreVersion());
            params.put("jpush_ver", SdkStateManager.getInstance().getJpushVersion());
            params.put("pb_sign", this.pbSign.get());

            Logger2.debug("ServerConfigManager", new StringBuilder()
                    .append("built request params:")
                    .append(params.toString())
                    .toString());

            return params;
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder().append("error building request params:"), "ServerConfigManager");
        }
        return null;
    }

    /**
     * Clearing both collections first means entries absent from this response disappear. The sign
     * is stored even when status is non-zero. Extra is processed whatever the status, so app list
     * data can update while the lists stay empty. If an exception escapes, null is returned, and
     * the shared fields may already hold partial data.
     */
    private ConfigSnapshot parseConfig(JSONObject data) {
        try {
            this.configs.clear();
            this.reportTimes.clear();

            int status = data.optInt("status");
            String sign = data.optString("sign");
            this.sign.set(sign);

            // Only status 0 fills configs and reportTimes. Any other status yields a snapshot with
            // empty lists but fresh sign and extra values.
            if (0 == status) {
                parseLists(data);
            } else {
                Logger2.warn("ServerConfigManager", "config status is disabled:" + status);
            }

            parseExtra(data.optJSONObject("extra"));

            Logger2.debug("ServerConfigManager", "config data processing completed");
            return new ConfigSnapshot(this.configs, this.reportTimes,
                    (String) this.sign.get(), (String) this.pbSign.get(), this.appList, this.priority);
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder().append("error processing config data:"), "ServerConfigManager");
        }
        return null;
    }

    /**
     * Report times are parsed before permission configs. They fill separate collections, so the
     * order does not change the result.
     */
    private void parseLists(JSONObject data) {
        parseReportTimes(data);
        parsePermissionConfig(data);
    }

    /**
     * A missing extra object leaves appList, priority and pbSign at their previous values.
     */
    private void parseExtra(JSONObject extra) {
        if (extra == null) {
            Logger2.debug("ServerConfigManager", "no extra config to process");
            return;
        }

        updateAppListPriority(extra);
        parsePbConfig(extra);
    }

    /**
     * Acts only when the entity exists and carries a non-empty pb_sign. Otherwise pbSign, priority
     * and appList are left as they were.
     */
    private void parsePbConfig(JSONObject extra) {
        JSONObject entity = extra.optJSONObject("");
        if (entity != null && !TextUtils.isEmpty(entity.optString("pb_sign"))) {
            String local_sign = KeyValueStore.getInstance().getString("pb_sign", "");
            String echo_sign = entity.optString("pb_sign");
            this.pbSign.set(echo_sign);
            this.priority = entity.optInt("", 1);

            // same sign: prefer the cached list, otherwise store the list from the server
            if (TextUtils.equals(local_sign, echo_sign)) {
                // Three outcomes when the signs match. If both the cached file and the remote list
                // are empty, the list is emptied. A non-empty cache wins even if the remote list
                // differs. If only the remote list has content, it is used and written to the
                // cache file.
                String str = FileCache.readFile(CacheFiles.CacheFilePaths.apCache);
                String remote_plist = entity.optString("list");

                if (TextUtils.isEmpty(str) && TextUtils.isEmpty(remote_plist)) {
                    this.appList = "";
                } else {
                    if (!TextUtils.isEmpty(str)) {
                        this.appList = str;
                    } else {
                        this.appList = remote_plist;
                        FileCache.writeFile(CacheFiles.CacheFilePaths.apCache, remote_plist);
                        Logger2.warn("ServerConfigManager", "pb data inconsistent");
                    }
                }
            } else {
                // New sign: the remote list is taken even if empty and written to the cache file.
                // The sign is persisted so that a later response with the same sign reads the
                // cached file instead.
                this.appList = entity.optString("list");
                FileCache.writeFile(CacheFiles.CacheFilePaths.apCache, this.appList);
                KeyValueStore.getInstance().putString("pb_sign", echo_sign);
                Logger2.debug("ServerConfigManager", "pb updated");
            }
        }
    }

    /**
     * Non-object entries are skipped. Entries sharing an id overwrite earlier ones, so the last
     * occurrence in the array wins.
     */
    private void parsePermissionConfig(JSONObject data) {
        JSONArray array = data.optJSONArray("");

        if (array != null) {
            Logger2.debug("ServerConfigManager", new StringBuilder()
                    .append("processing permissions config with ")
                    .append(array.length())
                    .append(" entries")
                    .toString());

            for (int i = 0; i < array.length(); i++) {
                JSONObject config = array.optJSONObject(i);
                if (config != null) {
                    DataConfig dataconfig = createConfigFromJson(config);
                    this.configs.put(dataconfig.getId(), dataconfig);
                }
            }
        }
    }

    /**
     * Empty or non-string-convertible elements come back empty from optString and are skipped.
     */
    private void parseReportTimes(JSONObject data) {
        JSONArray array = data.optJSONArray("");

        if (array != null) {
            Logger2.debug("ServerConfigManager", new StringBuilder()
                    .append("processing report time config with ")
                    .append(array.length())
                    .append(" entries")
                    .toString());

            for (int i = 0; i < array.length(); i++) {
                String time = array.optString(i);
                if (!TextUtils.isEmpty(time)) {
                    addReportTime(time);
                }
            }
        }
    }

    /**
     * Writes a static field shared through ListCache, not this instance. A missing "priority"
     * resets it to ListCache.defaultAppListPriority.
     */
    private void updateAppListPriority(JSONObject extra) {
        JSONObject entity = extra.optJSONObject("");

        if (entity != null) {
            ListCache.appListPriority = entity.optInt("priority", ListCache.defaultAppListPriority);
            Logger2.debug("ServerConfigManager", new StringBuilder()
                    .append("updated app list priority:")
                    .append(ListCache.appListPriority)
                    .toString());
        }
    }

    /**
     * Missing keys read as 0, except background state, which defaults to 1. Second-based fields
     * are multiplied by 1000 into milliseconds. If a setter throws, the partially filled object is
     * still returned.
     */
    private DataConfig createConfigFromJson(JSONObject config) {
        DataConfig dataconfig = new DataConfig();

        try {
            dataconfig.setId(config.optInt(""));
            dataconfig.setCoolStartCollectDelay(
                    config.optInt("") * 1000);

            dataconfig.setRegisterProtectionTime(
                    (long) (config.optInt("") * 1000));

            dataconfig.setCollectInterval(
                    config.optInt("") * 1000);

            dataconfig.setReportDelay(
                    config.optInt("") * 1000);

            dataconfig.setReportInterval(
                    config.optInt("") * 1000);

            dataconfig.setBackgroundState(
                    config.optInt("", 1));

            // positive values are minutes, others are kept as they are
            int method_freq = config.optInt("");
            dataconfig.setMethodFreq(
                    method_freq >0 ? method_freq * 60 * 1000 : method_freq);

            // Minutes to milliseconds: 2 becomes 120000, computed in int before widening to long.
            dataconfig.setExpiredTime(
                    (long) (config.optInt("") * 60 * 1000));

            dataconfig.setCollectCount(
                    config.optInt(""));
        } catch (Throwable e) {
            Logger2.debug("ServerConfigManager", "createConfigFromJson throwable=" + e);
        }

        return dataconfig;
    }

    // a range is written as "start-end"
    private void addReportTime(String timeRange) {
        String[] times = timeRange.split("-");

        if (times.length >= 2) {
            String[] tam = new String[] { times[0], times[1] };
            this.reportTimes.add(tam);
            Logger2.debug("ServerConfigManager", new StringBuilder()
                    .append("added report time:")
                    .append(tam[0])
                    .append("-")
                    .append(tam[1])
                    .toString());
        }
    }

    /**
     * Logs only the miss. Found ids stay silent, so getConfig can call this on every lookup.
     */
    private void logConfigNotFound(int id, boolean found) {
        if (!found) {
            Logger2.warn("ServerConfigManager", "config not found: " + id);
        }
    }

    private boolean isValidId(int id) {
        return id > 0;
    }

    /**
     * Used as the default config: empty map and list, but it still carries the current sign
     * values, with an empty app list and priority 1.
     */
    public ConfigSnapshot createEmptyConfig() {
        return new ConfigSnapshot(new ConcurrentHashMap(), new ArrayList(),
                (String) this.sign.get(), (String) this.pbSign.get(), "", 1);
    }

    /**
     * Rejects the null that any failed parse returns, and snapshots without a flag map.
     */
    public boolean isValidConfig(ConfigSnapshot config) {
        return config != null && config.getFlags() != null;
    }
}
