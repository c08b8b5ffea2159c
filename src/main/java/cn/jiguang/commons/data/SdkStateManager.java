/*
 * Keeps SDK-wide state in one process-wide instance. updateConfig copies recognised keys from a
 * Bundle either into KeyValueStore (identity, keys, versions, server time) or into in-memory flags
 * (foreground, connected, auth, platform type), and the getters read them back. Server time is
 * kept as a pair: the server timestamp and the local clock reading taken when it arrived.
 * toServerSeconds adds their difference to a local time, and getCurrentServerTime and reportData
 * build on it. reportData stamps a JSON object with its type and that time before passing it to
 * CaptureController.report, while sendAction tags a Bundle with an action name and hands it to
 * CaptureController.dispatch. No call has to come first: until a server time is known the offset
 * is 0 and the local clock is used unchanged.
 */
package cn.jiguang.commons.data;

import android.os.Bundle;
import android.text.TextUtils;

import app.helpers.AppUtils;
import app.util.SportHelpers;
import cn.jiguang.commons.capture.CaptureController;
import cn.jiguang.commons.config.DeviceSession;
import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.log.Logger2;
import cn.jpush.android.local.JPushConstants;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class SdkStateManager {
    /**
     * Server timestamp and the local System.currentTimeMillis reading taken when it arrived. Both
     * stay 0 until updateConfig sees "serverTime" or computeServerTimeOffset reloads them from
     * KeyValueStore, and they are volatile so other threads see the reloaded pair.
     */
    private volatile long serverTime = 0;
    private volatile long loginTime = 0;
    /**
     * Cached result of getSdkVersionName; an empty value counts as not cached.
     */
    private volatile String sdkVersionName;
    private AtomicBoolean connected = new AtomicBoolean();
    /**
     * Starts true, so isAuthenticated reports true until a Bundle carries "auth".
     */
    private AtomicBoolean authenticated = new AtomicBoolean(true);
    /**
     * Set by the first Bundle that carries "serverTime"; nothing in this class clears it again.
     */
    private AtomicBoolean serverTimeReceived = new AtomicBoolean(false);

    private AtomicBoolean foreground = new AtomicBoolean();
    /**
     * Raw reference holding the boxed Byte read from "KEY_PLATFORM_TYPE"; it is null until that
     * key arrives.
     */
    private AtomicReference platformType = new AtomicReference();
    /**
     * Private so that the only instance is the one SdkStateHolder creates.
     */
    private SdkStateManager() {
    }

    public static SdkStateManager getInstance() {
        return SdkStateHolder.getInstance();
    }

    /**
     * Calculate server time offset
     */
    private long computeServerTimeOffset() {
        // Both fields must be non-zero. For example, serverTime 1,000,500 and loginTime 1,000,000
        // give an offset of 500 ms, which shifts local times half a second ahead.
        if (serverTime != 0 && loginTime != 0) {
            return serverTime - loginTime;
        }
        // The fields are still zero here, so the code falls back to the pair that updateConfig
        // wrote to KeyValueStore and copies it into the fields, which lets later calls return
        // early above. If either stored value is 0 the offset is 0.
        KeyValueStore storeInstance = KeyValueStore.getInstance();
        long storedServerTime = storeInstance.get("serverTime", 0L);
        long storedLoginTime = storeInstance.get("loginTime", 0L);
        if (storedLoginTime != 0 && storedServerTime != 0) {
            serverTime = storedServerTime;
            loginTime = storedLoginTime;
            return storedServerTime - storedLoginTime;
        }
        return 0;
    }

    public long getCurrentServerTime() {
        // Returns seconds, not milliseconds: the offset-corrected clock is divided by 1000.
        return this.toServerSeconds(System.currentTimeMillis());
    }

    /**
     * Each recognised key is handled in its own try block, so a failure on one key is logged and
     * the remaining keys are still applied. Keys not listed here are ignored.
     */
    public void updateConfig(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // The bundle may carry the password, so only its keys are logged
        Logger2.info("SDKStateManager", "updateConfig: " + bundle.keySet());

        // Process KEY_UID
        if (bundle.containsKey("uid")) {
            try {
                long value = bundle.getLong("uid");
                KeyValueStore.getInstance().put("uid", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_UID: "), "SDKStateManager");
            }
        }

        // Process KEY_REG_ID
        if (bundle.containsKey("regId")) {
            try {
                String value = bundle.getString("regId");
                KeyValueStore.getInstance().put("regId", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_REG_ID: "), "SDKStateManager");
            }
        }

        // Process KEY_PLATFORM_TYPE
        if (bundle.containsKey("KEY_PLATFORM_TYPE")) {
            try {
                byte value = bundle.getByte("KEY_PLATFORM_TYPE");
                this.platformType.set(value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_PLATFORM_TYPE: "), "SDKStateManager");
            }
        }

        // Process KEY_PLATFORM_REGID
        if (bundle.containsKey("KEY_PLATFORM_REGID")) {
            try {
                String value = bundle.getString("KEY_PLATFORM_REGID");
                KeyValueStore.getInstance().put("KEY_PLATFORM_REGID", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_PLATFORM_REGID: "), "SDKStateManager");
            }
        }

        // Process KEY_SERVER_TIME
        if (bundle.containsKey("serverTime")) {
            try {
                // The flag is set before the value is read, so it is true even if storing the
                // value below fails.
                this.serverTimeReceived.set(true);
                long value = bundle.getLong("serverTime");
                // The server value and the local time of its arrival are written together, both to
                // KeyValueStore and to the fields, so computeServerTimeOffset pairs them. A server
                // value of 0 (for example the default a Bundle getter returns on a type mismatch)
                // makes the offset fall back to 0.
                long now = System.currentTimeMillis();
                KeyValueStore.getInstance().put("serverTime", value);
                KeyValueStore.getInstance().put("loginTime", now);
                this.serverTime = value;
                this.loginTime = now;
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_SERVER_TIME: "), "SDKStateManager");
            }
        }

        // Process KEY_PASSWORD
        if (bundle.containsKey("password")) {
            try {
                String value = bundle.getString("password");
                KeyValueStore.getInstance().put("password", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_PASSWORD: "), "SDKStateManager");
            }
        }

        // Process KEY_APP_KEY
        if (bundle.containsKey("appKey")) {
            try {
                String value = bundle.getString("appKey");
                KeyValueStore.getInstance().put("appKey", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_APP_KEY: "), "SDKStateManager");
            }
        }

        // Process KEY_JCORE_VERSION
        if (bundle.containsKey("jversion")) {
            try {
                int value = bundle.getInt("jversion");
                KeyValueStore.getInstance().put("jversion", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_JCORE_VERSION: "), "SDKStateManager");
            }
        }

        // Process KEY_JCORE_VERSION_NAME
        if (bundle.containsKey("jversion_name")) {
            try {
                String value = bundle.getString("jversion_name");
                KeyValueStore.getInstance().put("jversion_name", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_JCORE_VERSION_NAME: "), "SDKStateManager");
            }
        }

        // Process KEY_JPUSH_VERSION
        if (bundle.containsKey("jpush_version")) {
            try {
                String value = bundle.getString("jpush_version");
                KeyValueStore.getInstance().put("jpush_version", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_JPUSH_VERSION: "), "SDKStateManager");
            }
        }

        // Process KEY_FOREGROUND
        if (bundle.containsKey("isForeground")) {
            try {
                boolean value = bundle.getBoolean("isForeground");
                this.foreground.set(value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_FOREGROUND: "), "SDKStateManager");
            }
        }

        // Process KEY_CONNECTED
        if (bundle.containsKey("connected")) {
            try {
                boolean value = bundle.getBoolean("connected");
                this.connected.set(value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_CONNECTED: "), "SDKStateManager");
            }
        }

        // Process KEY_CHANNEL
        if (bundle.containsKey("KEY_CHANNEL")) {
            try {
                String value = bundle.getString("KEY_CHANNEL");
                KeyValueStore.getInstance().put("KEY_CHANNEL", value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_CHANNEL: "), "SDKStateManager");
            }
        }

        // Process KEY_AUTH
        if (bundle.containsKey("auth")) {
            try {
                boolean value = bundle.getBoolean("auth");
                this.authenticated.set(value);
            } catch (Exception e) {
                AppUtils.logException(e, new StringBuilder("Error processing KEY_AUTH: "), "SDKStateManager");
            }
        }

    }

    /**
     * Get sdk version name
     */
    public String getSdkVersionName() {
        // A non-empty cached name is returned as is. Otherwise the static SDK_VERSION_NAME field
        // of JPushConstants is read by reflection, so a lookup that produced "" is tried again on
        // the next call.
        if (!TextUtils.isEmpty(sdkVersionName)) {
        } else {
            try {
                // When the device session is unavailable, "" is returned without being cached.
                if (!DeviceSession.getInstance().isAvailable()) {
                    return "";
                }
                String versionField = (String) JPushConstants.class.getField("SDK_VERSION_NAME").get(null);
                sdkVersionName = versionField == null ? "" : versionField;
            } catch (Exception e) {
                SportHelpers.logFormattedInfo(e, new StringBuilder("get jpush sdk version name failed: "), "SDKStateManager");
                // A failed lookup stores "", which the isEmpty check above treats as not cached.
                sdkVersionName = "";
            }
        }
        return sdkVersionName;
    }

    /**
     * Report data
     */
    public void reportData(JSONObject jsonObject, String DeviceType) {
        // Returns silently on null. Otherwise the caller's object is changed in place, gaining
        // "type" and a time field before it is reported.
        if (jsonObject == null) {
            return;
        }

        try {
            jsonObject.put("type", DeviceType);

            long timeTag = toServerSeconds(System.currentTimeMillis());
            // The time key depends on the type: "app_list" reports use "it" and every other type
            // uses "itime". The value is offset-corrected seconds; for example, local 1,002,000 ms
            // with a 500 ms offset gives 1002.
            String timeKey = TextUtils.equals(DeviceType, "app_list") ? "it" : "itime";
            jsonObject.put(timeKey, timeTag);

            Logger2.info("SDKStateManager", "report data: " + jsonObject.toString());
            CaptureController.report(jsonObject);
        } catch (Throwable ex) {
            // Throwable is caught, so neither a JSON error nor a failure inside
            // CaptureController.report reaches the caller.
            Logger2.error("SDKStateManager", "report failed: " + ex.getMessage());
        }
    }

    /**
     * Get rtime
     */
    public long getRtime() {
        KeyValueStore storeInstance = KeyValueStore.getInstance();
        return storeInstance.get("rtime", 0L);
    }

    /**
     * Convert to server seconds
     */
    public long toServerSeconds(long coreTimeMillis) {
        // Integer division drops the fraction. For example, 1,002,300 ms plus a 500 ms offset
        // gives 1,002,800 / 1000 = 1002 seconds.
        long offsetMs = computeServerTimeOffset();
        return (coreTimeMillis + offsetMs) / 1000;
    }

    public void sendAction(Bundle bundle, String actionName) {
        if (bundle == null) {
            // A null Bundle is replaced so the action can still be dispatched. A caller's Bundle
            // is modified, and any "action" value already in it is overwritten.
            bundle = new Bundle();
        }
        bundle.putString("action", actionName);
        CaptureController.dispatch(bundle);

    }

    public boolean isAuthenticated() {
        return this.authenticated.get();
    }

    public String getAppKey() {
        // This getter and the ones below read KeyValueStore on every call, returning "" or 0 when
        // the key was never stored.
        return KeyValueStore.getInstance().get("appKey", "");
    }

    public int getJversion() {
        return KeyValueStore.getInstance().get("jversion", 0);
    }

    public String getJversionName() {
        return KeyValueStore.getInstance().get("jversion_name", "");
    }

    public long getUid() {
        return KeyValueStore.getInstance().get("uid", 0L);
    }

    public String getPassword() {
        return KeyValueStore.getInstance().get("password", "");
    }

    public boolean isForeground() {
        return foreground.get();
    }

    public boolean isServerTimeReceived() {
        return serverTimeReceived.get();
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which getInstance
     * triggers, and JVM class initialisation ensures it is created once even across threads.
     */
    public static abstract class SdkStateHolder {
        private static final SdkStateManager INSTANCE = new SdkStateManager();

        public static SdkStateManager getInstance() {
            return INSTANCE;
        }
    }
}
