/*
 * Base class for loading a remote configuration object. Subclasses supply request building,
 * parsing, validation and a default, and this class runs the request across its URL list, holds
 * the parsed result in an AtomicReference and mirrors the raw response to a file. getConfig and
 * fetchConfig run a LoadTask on the network pool, which may call requestAndNotify through
 * loadConfig. The requesting flag lets one network request run at a time; callbacks arriving
 * meanwhile are queued and answered when it finishes. The time of the last request attempt is
 * saved to KeyValueStore and reloaded in the constructor.
 */
package cn.jiguang.commons.config;

import util.StringUtils;

import app.helpers.AppUtils;

import support.LogSupport;

import android.text.TextUtils;

import cn.jiguang.commons.location.FileCache;
import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.location.NetworkUtils;
import cn.jiguang.commons.threadpool.SdkThreadPoolManager;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.http.HttpRequest;
import cn.jiguang.commons.http.HttpResponse;
import cn.jiguang.commons.http.HttpUtils;
import cn.jiguang.commons.refresh.RefreshHelper;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class ConfigLoader {

    /**
     * Set by getConfig and consumed by the next LoadTask, which then skips the held config and
     * goes straight to the network.
     */
    private final AtomicBoolean forceRefresh = new AtomicBoolean(false);
    public final AtomicLong lastRequestTime = new AtomicLong(0);
    private final ConcurrentLinkedQueue pendingCallbacks = new ConcurrentLinkedQueue();
    /**
     * Used as the FileCache path for the raw response text.
     */
    public final String cacheKey;
    public final long refreshInterval;
    public final String keyPrefix;
    /**
     * Tried in iteration order, and the first URL giving a valid config wins; if it is empty,
     * requestConfig returns null without any HTTP call.
     */
    public final CopyOnWriteArrayList requestUrls = new CopyOnWriteArrayList();
    public final AtomicReference config = new AtomicReference();
    public final AtomicBoolean requesting = new AtomicBoolean(false);
    private String logTag;

    /**
     * init runs inside this constructor, so it runs before a subclass's own constructor body and
     * field initializers.
     */
    public ConfigLoader(String logTag, String cacheKey, long refreshInterval, String keyPrefix) {
        this.cacheKey = cacheKey;
        this.refreshInterval = refreshInterval;
        this.keyPrefix = keyPrefix;
        this.logTag = logTag;
        init();
        loadLastRequestTime();
    }

    /**
     * Forces a network request even when a config is held. With a null callback, fetchConfig
     * schedules nothing and the flag stays set for the next load.
     */
    public void getConfig(ConfigCallback callback) {
        forceRefresh.set(true);
        fetchConfig(callback);
    }

    public void fetchConfig(ConfigCallback callback) {
        if (callback == null) {
            return;
        }

        SdkThreadPoolManager.getInstance().execute(new LoadTask(this, callback), SdkThreadPoolManager.TaskType.NETWORK);
    }

    /**
     * Runs on the calling pool thread. Offline, it answers with the held or default config.
     * Otherwise it becomes the single in-flight request or queues the callback behind the running
     * one.
     */
    private void requestAndNotify(ConfigCallback callback) {
        boolean acquired = false;
        boolean notified = false;
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                Logger2.warn(logTag, "network not available, using cached/default config");
                // When offline, a config already held, including one recovered from cache, is
                // kept; the default is used only when none is held.
                Object defaultConfig = config.get();
                if (defaultConfig == null) {
                    defaultConfig = getDefaultConfig();
                    config.set(defaultConfig);
                }
                // Set before the call, so an exception thrown by the callback is not followed by a
                // second, null notification.
                notified = true;
                notifyCallback(callback, defaultConfig);
                return;
            }

            // Only one caller wins the flag; the others hand their callback to the running request
            // and return without answering it here.
            if (!requesting.compareAndSet(false, true)) {
                Logger2.info(logTag, "request already in progress, adding callback to queue");
                if (callback != null) {
                    pendingCallbacks.offer(callback);
                }
                return;
            }

            acquired = true;
            Logger2.info(logTag, "requesting config from network");
            Object result = null;
            // A non-null response means requestConfigFrom has already stored the parsed config, so
            // it is read back from the reference.
            String response = requestConfig();
            if (response != null) {
                Logger2.info(logTag, "network config request successful");
                RefreshHelper.scheduleRefresh(logTag);
                result = config.get();
            } else {
                // Every URL failed: keep any held config, else install the default.
                result = config.get();
                if (result == null) {
                    result = getDefaultConfig();
                    config.set(result);
                }
            }
            notified = true;
            notifyCallback(callback, result);

        } catch (Exception e) {
            Logger2.error(logTag, "request and notify failed:" + e.getMessage());
            if (!notified) {
                // A failure before notifying still answers the callback, with null.
                notifyCallback(callback, null);
            }
        } finally {
            // Runs on every exit of the running request, including exceptions, so queued
            // callbacks are always drained.
            if (acquired) {
                requesting.set(false);
                notifyPendingCallbacks();
            }
        }
    }

    private void notifyCallback(ConfigCallback callback, Object value) {
        if (callback != null) {
            callback.onConfig(value);
        }
    }

    /**
     * Answers each queued callback with the config held at drain time, which may be null if the
     * request threw before one was ever set.
     */
    private void notifyPendingCallbacks() {
        ConfigCallback cb;
        while ((cb = (ConfigCallback) pendingCallbacks.poll()) != null) {
            cb.onConfig(config.get());
        }
    }

    /**
     * Returns the first valid response body, or null. The finally block stores the current time on
     * every exit, including the offline and missing-params early returns, so lastRequestTime marks
     * attempts rather than successes.
     */
    public String requestConfig() {
        try {
            if (!NetworkUtils.isNetworkAvailable()) {
                Logger2.warn(logTag, "network not available, skipping config request");
                return null;
            }

            JSONObject params = buildParams();
            if (params == null) {
                Logger2.warn(logTag, "failed to build request parameters");
                return null;
            }

            Logger2.info(logTag, "requesting config with params:" + params.toString());

            for(Iterator iterator = requestUrls.iterator(); iterator.hasNext();) {
                String url = (String)iterator.next();
                String responseBody = requestConfigFrom(url, params);
                if (responseBody != null) {
                    return responseBody;
                }
            }

            return null;

        } catch (Exception e) {
            Logger2.error(logTag, "request config failed:" + e.getMessage());
        } finally {
            saveLastRequestTime(System.currentTimeMillis());
        }

        return null;
    }

    /**
     * Succeeds only on HTTP 200 with a non-empty body that parses into a config passing
     * isValidConfig; the raw body is written to the cache file first, then the parsed object is
     * published. Every other outcome, parse exceptions included, returns null so the next URL is
     * tried.
     */
    private String requestConfigFrom(String url, JSONObject params) {
        try {
            HttpRequest request = sendRequest(url, params);

            HttpResponse response = HttpUtils.execute(request);
            int responseCode = response.getCode();
            Logger2.info(logTag, "response code from " + url + ":" + responseCode);
            String responseBody;
            if (responseCode == 200) {
                responseBody = response.getBody();
                Logger2.info(logTag, "ori response=" + responseBody);
                if (!TextUtils.isEmpty(responseBody)) {
                    try {
                        Object configItem = parseConfig(responseBody);
                        if (isValidConfig(configItem)) {
                            FileCache.write(cacheKey, responseBody);
                            config.set(configItem);
                            return responseBody;
                        }
                    } catch (Exception e) {
                        Logger2.error(logTag, "error parsing config from " + url + ":" + e.getMessage());
                    }
                } else {
                    Logger2.warn(logTag, "response body is empty from " + url);
                }
            } else {
                Logger2.warn(logTag, "response code is not 200 from " + url + ": " + responseCode);
            }
        } catch (Exception e) {
            AppUtils.logException(e, StringUtils.concatThree("error sending request to ", url, ":"), logTag);
        }
        return null;
    }

    /**
     * Loads the file written by requestConfigFrom into config when it parses and validates.
     * Content that parses but fails validation is deleted, while a parse exception is only logged
     * and the file is kept.
     */
    public void recoverFromCache() {
        try {
            String cachedJson = FileCache.read(cacheKey);
            if (!TextUtils.isEmpty(cachedJson)) {
                Logger2.info(logTag, "recovering config from cache:" + cacheKey);
                Object cachedConfig = parseConfig(cachedJson);
                if (isValidConfig(cachedConfig)) {
                    config.set(cachedConfig);
                    Logger2.info(logTag, "config recovered from cache successfully");
                } else {
                    FileCache.delete(cacheKey);
                    Logger2.warn(logTag, "invalid config recovered from cache");
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, StringUtils.newBuilder("error recovering config from cache:"), logTag);
        }
    }

    /**
     * A missing key reads as 0, meaning no request has been recorded.
     */
    private void loadLastRequestTime() {
        String key = LogSupport.appendPair(new StringBuilder(), keyPrefix, "config_last_request_time");
        long savedTime = KeyValueStore.getInstance().get(key, 0L);
        lastRequestTime.set(savedTime);
        Logger2.info(logTag, "loaded last request time:" + savedTime);
    }

    private void saveLastRequestTime(long time) {
        String key = LogSupport.appendPair(new StringBuilder(), keyPrefix, "config_last_request_time");
        KeyValueStore.getInstance().put(key, time);
        lastRequestTime.set(time);
        Logger2.info(logTag, "saved last request time:" + time);
    }

    public abstract void init();

    public abstract JSONObject buildParams();

    public abstract HttpRequest sendRequest(String url, JSONObject params);

    /**
     * May throw; both callers catch the exception and treat the response or cache file as
     * unusable.
     */
    public abstract Object parseConfig(String responseBody);

    public abstract boolean isValidConfig(Object config);

    /**
     * Used when offline, or when every URL fails and no config is held; the result is stored into
     * config.
     */
    public abstract Object getDefaultConfig();

    /**
     * These static accessors let LoadTask, in the same package, reach the private log tag, force
     * flag and requestAndNotify.
     */
    public static String getLogTag(ConfigLoader loader) {
        return loader.logTag;
    }

    public static void loadConfig(ConfigLoader loader, ConfigCallback callback) {
        loader.requestAndNotify(callback);
    }

    public static AtomicBoolean getForceFlag(ConfigLoader loader) {
        return loader.forceRefresh;
    }
}
