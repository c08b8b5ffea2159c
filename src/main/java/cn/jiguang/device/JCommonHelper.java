/*
 * Gives the rest of the program typed access to a core module that answers numbered events through
 * CaptureController.onEvent, with exceptions caught and logged. Core requests go through
 * ActionDispatcher. The readers send event 14 with a numeric attribute id, and sometimes a flag,
 * then check the type of the returned Object. If it is wrong, they fall back to an empty string, a
 * fixed string, null, false or a default the caller supplies. Other events carry Bundles for
 * login, registration, state syncing, configuration checks and app lists. DataCollectorDefaultApi
 * is a lazily created singleton that chooses between the flagged and unflagged read for three
 * attributes, based on a Boolean persisted through Store. initServerConfig must run with a
 * non-empty app key to register ServerConfigCallback and send the initialization event.
 */
package cn.jiguang.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.commons.core.CaptureController;
import cn.jiguang.commons.core.EventCallback;
import cn.jiguang.common.AppKeyHelper;
import cn.jiguang.common.HealthTask;
import cn.jiguang.log.Logger;
import cn.jiguang.store.Store;
import cn.jiguang.store.StoreKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class JCommonHelper {

    /**
     * Singleton that decides, for three attributes, whether to read through getData or through
     * getDataByFlag with true, based on configControl. Only the constructor reads the stored flag,
     * so a stored value changed elsewhere is not seen by an instance that already exists.
     */
    public static class DataCollectorDefaultApi {

        /**
         * volatile so the double-checked locking in getInstance publishes a fully constructed
         * object to other threads.
         */
        private static volatile DataCollectorDefaultApi instance;
        /**
         * When true, the *Value methods call the unflagged readers (getAndroidId2, getBaseBand2,
         * getResolution). When false, they call the private *Api readers, which pass true as the
         * second argument of getDataByFlag.
         */
        private boolean configControl = false;
        /**
         * Context captured from the first getInstance call; enableConfigControl reuses it to write
         * the store.
         */
        private Context context;

        private DataCollectorDefaultApi(Context context) {
            this.context = context;
            // Reads the persisted flag under the key built by getConfigItem, so a value written by
            // enableConfigControl in an earlier run is restored here.
            configControl = Store.get(context, getConfigItem(context));
            Logger.debug("DataCollectorDefaultApi", "isConfigControl:" + configControl);
        }

        /**
         * Builds the key again on each call from a fixed prefix plus
         * HealthTask.getKeySuffix(context). The same context must give the same suffix for the
         * read in the constructor and the write in enableConfigControl to meet.
         */
        private static StoreKey<Boolean> getConfigItem(Context context) {
            String key = "cn.jiguang.sdk.common.core_middle_common_" + HealthTask.getKeySuffix(context);
            return new StoreKey<>(key, "load_config", false);
        }


        /**
         * One-way switch: this class never clears the flag, and repeat calls return early without
         * writing again. Store.put runs before the field is set, so if put throws, the field stays
         * false and the exception reaches the caller.
         */
        public void enableConfigControl() {
            Logger.debug("DataCollectorDefaultApi", "setConfigControl:" + configControl);
            if (configControl) return;
            Context context = this.context;
            Store.put(context, new StoreKey[]{getConfigItem(context).withValue(true)});
            configControl = true;
        }

        /**
         * The unsynchronized check keeps the common path free of locking; the second check inside
         * the lock stops two racing threads from both constructing. Only the first caller's
         * context is kept, and contexts passed later are ignored.
         */
        public static DataCollectorDefaultApi getInstance(Context context) {
            if (instance == null) {
                synchronized (DataCollectorDefaultApi.class) {
                    if (instance == null) {
                        instance = new DataCollectorDefaultApi(context);
                    }
                }
            }
            return instance;
        }

        public boolean isConfigControl() {
            return configControl;
        }

        /**
         * Flagged read of id 2001: anything that is not a String, including the null that
         * getDataByFlag returns after its own exception, becomes "". The catch here covers
         * failures such as a throwing toString while the value is logged.
         */
        private static String getBaseBandApi() {
            try {
                Logger.debug("DataCollectorDefaultApi", "getBaseBandApi");
                Object ob = getDataByFlag(2001, true);
                if (ob instanceof String) {
                    return (String) ob;
                }
                Logger.warn("DataCollectorDefaultApi", "getBaseBandApi() returned non-String object: " + ob);
                return "";
            } catch (Throwable e) {
                Logger.warn("DataCollectorDefaultApi", "Exception in getBaseBandApi: " + e.getMessage());
            }
            return "";
        }

        /**
         * Same pattern as getBaseBandApi for id 1001: flagged read, returning the String or "".
         */
        private static String getAndroidIdApi() {
            try {
                Logger.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                Object ob = getDataByFlag(1001, true);
                if (ob instanceof String) {
                    return (String) ob;
                }
                Logger.warn("DataCollectorDefaultApi", "getAndroidIdApi() returned non-String object: " + ob);
                return "";
            } catch (Throwable e) {
                Logger.warn("DataCollectorDefaultApi", "Exception in getAndroidIdApi: " + e.getMessage());
            }
            return "";
        }


        /**
         * Flagged read of id 1017. A non-String result yields "0*0" rather than "", the same
         * fallback getResolution uses, so both branches of getResolutionValue agree on that case.
         */
        private static String getResolutioneApi() {
            try {
                Logger.debug("DataCollectorDefaultApi", "getAndroidIdApi");
                Object ob = getDataByFlag(1017, true);
                if (ob instanceof String) {
                    return (String) ob;
                }
                Logger.warn("DataCollectorDefaultApi", "getResolutioneApi() returned non-String object: " + ob);
                return "0*0";
            } catch (Throwable e) {
                Logger.warn("DataCollectorDefaultApi", "Exception in getResolutioneApi: " + e.getMessage());
            }
            return "0*0";
        }

        /**
         * Example: with configControl false this calls getAndroidIdApi, which sends event 14 with
         * the args (1001, true). After enableConfigControl it calls getAndroidId2, which sends
         * event 14 with just 1001.
         */
        public String getAndroidIdValue() {
            if (configControl) {
                return getAndroidId2();
            }
            return getAndroidIdApi();
        }

        /**
         * Chooses getBaseBand2, which calls getData(2001), when the flag is set, and otherwise
         * getBaseBandApi, which calls getDataByFlag(2001, true). Both return "" when the result is
         * not a String.
         */
        public String getBaseBandValue() {
            if (configControl) {
                return getBaseBand2();
            } else {
                Logger.debug("DataCollectorDefaultApi", "getBaseBandApi:" + configControl);
                return getBaseBandApi();
            }
        }

        /**
         * Same choice for id 1017; both branches fall back to "0*0" when the result is not a
         * String.
         */
        public String getResolutionValue() {
            if (configControl) {
                return getResolution();
            } else {
                Logger.debug("DataCollectorDefaultApi", "getResolutioneApi:" + configControl);
                return getResolutioneApi();
            }
        }
    }

    // Forwards numbered events to the common core module
    public static class ActionDispatcher {

        /**
         * Logs, then passes the event through unchanged. The core's return value, null or not,
         * goes straight back, and any exception propagates; each caller in this class wraps this
         * call in try/catch.
         */
        public static Object invoke(int id, String action, Bundle bundle, Object... args) {
            Logger.debug("JCommonHelper", "onEvent: " + id + ", action:" + action);
            return CaptureController.onEvent(id, action, bundle, args);
        }

        /**
         * Variant that also passes a Context; in this class only initSdk uses it, for event 10.
         */
        public static Object invokeWithContext(Context context, int id, String action, Bundle bundle, Object... args) {
            Logger.debug("JCommonHelper", "onEvent c: " + id + ", action:" + action);
            return CaptureController.onEvent(context, id, action, bundle, args);
        }

        /**
         * Adds a listener to CaptureController; addCallback wraps this call so a registration
         * failure is logged instead of thrown.
         */
        public static void registerCallback(EventCallback callback) {
            CaptureController.addCallback(callback);
        }
    }

    /**
     * Public, mutable Bundle key names. channelKey is the key syncChannel writes under, so
     * reassigning it changes what the core receives.
     */
    public static String enableDataKey = "ENABLE_DATA";
    public static String disableDataKey = "DISABLE_DATA";
    public static String channelKey = "KEY_CHANNEL";
    public static String platformTypeKey = "KEY_PLATFORM_TYPE";
    public static String platformRegIdKey = "KEY_PLATFORM_REGID";


    public static void reset(String key) {
    }

    // Event 14 reads a device attribute by its numeric id
    public static Object getData(int id) {
        // Sends event 14 with the id as the only extra argument. A throwing core yields null, so
        // callers cannot tell a failure from a null answer.
        try {
            return ActionDispatcher.invoke(14, null, null, id);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getData: " + e.getMessage());
            return null;
        }
    }

    /**
     * Adds useApiOnly as a second vararg after the id: getDataByFlag(1013, true) sends the args
     * (1013, true), where getData(1013) sends only (1013). Its log text matches getData's, so
     * failures from both look alike in logs.
     */
    public static Object getDataByFlag(int id, boolean useApiOnly) {
        try {
            return ActionDispatcher.invoke(14, null, null, id, useApiOnly);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getData: " + e.getMessage());
            return null;
        }
    }

    /**
     * The getXxx2 readers below share one shape: call getData with a fixed id, return the result
     * if it has the expected type, and otherwise log and return a fallback. Here the id is 1900
     * and the fallback is "".
     */
    public static String getOaid2() {
        try {
            Object ob = getData(1900);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getOaid() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getOaid: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1901; a non-String result or an exception gives "".
     */
    public static String getGaid2() {
        try {
            Object ob = getData(1901);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getGaid() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getGaid: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1015 with the usual "" fallback.
     */
    public static String getProduct2() {
        try {
            Object ob = getData(1015);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getProduct() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getProduct: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1010 with the usual "" fallback.
     */
    public static String getMac2() {
        try {
            Object ob = getData(1010);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getMac() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getMac: " + e.getMessage());
        }
        return "";
    }

    /**
     * Only a Boolean answer is used. null, other types and exceptions all give false, which
     * callers cannot tell apart from a real false.
     */
    public static boolean getRootState2() {
        try {
            Object ob = getData(2500);
            if (ob instanceof Boolean) {
                return (Boolean) ob;
            }
            Logger.warn("JCommonHelper", "getRootState() returned non-Boolean object: " + ob);
            return false;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getRootState: " + e.getMessage());
        }
        return false;
    }

    /**
     * Unflagged read of id 1001; DataCollectorDefaultApi calls this instead of getAndroidIdApi
     * once configControl is true.
     */
    public static String getAndroidId2() {
        try {
            Object ob = getData(1001);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getAndroidId() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getAndroidId: " + e.getMessage());
        }
        return "";
    }

    /**
     * Falls back to "0" rather than "", unlike most readers here.
     */
    public static String getScreenSize2() {
        try {
            Object ob = getData(1020);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getScreenSize() returned non-String object: " + ob);
            return "0";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getScreenSize: " + e.getMessage());
        }
        return "0";
    }

    /**
     * Id 1014 with the usual "" fallback.
     */
    public static String getOsVersionName2() {
        try {
            Object ob = getData(1014);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getOsVersionName() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getOsVersionName: " + e.getMessage());
        }
        return "";
    }

    /**
     * Only a String result is accepted; anything else, or an exception, returns the caller's
     * defaultNetType unchanged.
     */
    public static String getIntNetworkType2(String defaultNetType) {
        try {
            Object ob = getData(1504);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getIntNetworkType() returned non-Integer object: " + ob);
            return defaultNetType;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getIntNetworkType: " + e.getMessage());
        }
        return defaultNetType;
    }

    /**
     * Id 1506; returns the caller's defaultNetworkOperator when the answer is not a String.
     */
    public static String getNetworkOperator2(String defaultNetworkOperator) {
        try {
            Object ob = getData(1506);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getNetworkOperator() returned non-String object: " + ob);
            return defaultNetworkOperator;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getNetworkOperator: " + e.getMessage());
        }
        return defaultNetworkOperator;
    }

    /**
     * Uses event 19 directly with a single false argument instead of event 14. A Bundle answer is
     * returned, and anything else gives null.
     */
    public static Bundle getGps2() {
        try {
            Object ob = ActionDispatcher.invoke(19, null, null, false);
            if (ob instanceof Bundle) {
                return (Bundle) ob;
            }
            Logger.warn("JCommonHelper", "getGps() returned non-Bundle object: " + ob);
            return null;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getGps: " + e.getMessage());
        }
        return null;
    }

    /**
     * Id 1026 with the usual "" fallback.
     */
    public static String getTimeZone2() {
        try {
            Object ob = getData(1026);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getTimeZone() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getTimeZone: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1002 with the usual "" fallback.
     */
    public static String getBrand2() {
        try {
            Object ob = getData(1002);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getBrand() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getBrand: " + e.getMessage());
        }
        return "";
    }

    /**
     * Unflagged read of id 1011; getManufacturerApi2 reads the same id with the flag set.
     */
    public static String getManufacturer2() {
        try {
            Object ob = getData(1011);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getManufacturer() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getManufacturer: " + e.getMessage());
        }
        return "";
    }

    /**
     * Flagged counterpart of getManufacturer2: sends the args (1011, true).
     */
    public static String getManufacturerApi2() {
        try {
            Object ob = getDataByFlag(1011, true);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getManufacturerApi() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getManufacturerApi: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1009 with the usual "" fallback.
     */
    public static String getLanguage2() {
        try {
            Object ob = getData(1009);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getLanguage() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getLanguage: " + e.getMessage());
        }
        return "";
    }

    /**
     * Unflagged read of id 1013; getModelApi reads the same id with the flag.
     */
    public static String getModel2() {
        try {
            Object ob = getData(1013);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getModel() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getModel: " + e.getMessage());
        }
        return "";
    }

    /**
     * Flagged read of id 1013, sending the args (1013, true); it logs under the same messages as
     * getModel2.
     */
    public static String getModelApi() {
        try {
            Object ob = getDataByFlag(1013, true);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getModel() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getModel: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1007 with the usual "" fallback.
     */
    public static String getFingerprint2() {
        try {
            Object ob = getData(1007);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getFingerprint() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getFingerprint: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1019 with the usual "" fallback.
     */
    public static String getRomVersion2() {
        try {
            Object ob = getData(1019);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getRomVersion() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getRomVersion: " + e.getMessage());
        }
        return "";
    }

    /**
     * Id 1601; getLocalSsid2 below follows the same pattern with id 1608.
     */
    public static String getLocalBssid2() {
        try {
            Object ob = getData(1601);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getLocalBssid() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getLocalBssid: " + e.getMessage());
        }
        return "";
    }

    public static String getLocalSsid2() {
        try {
            Object ob = getData(1608);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getLocalSsid() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getLocalSsid: " + e.getMessage());
        }
        return "";
    }

    /**
     * Returns the caller's default on a non-String answer or an exception; getIMEIDefault passes
     * "", so a failed read then looks the same as an empty value.
     */
    public static String getImei2(String defaultImei) {
        try {
            Object ob = getData(2004);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getImei() returned non-String object: " + ob);
            return defaultImei;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getImei: " + e.getMessage());
        }
        return defaultImei;
    }

    /**
     * Id 2005; falls back to the caller's defaultImsi.
     */
    public static String getImsi2(String defaultImsi) {
        try {
            Object ob = getData(2005);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getImsi() returned non-String object: " + ob);
            return defaultImsi;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getImsi: " + e.getMessage());
        }
        return defaultImsi;
    }


    /**
     * Id 1032; falls back to the caller's first argument, which getFirstBootDefault sets to "".
     */
    public static String getFirstBoot2(String first) {
        try {
            Object ob = getData(1032);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getFirstBoot() returned non-String object: " + ob);
            return first;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getFirstBoot: " + e.getMessage());
        }
        return first;
    }

    /**
     * Expects a JSONObject for id 1029; any other answer, or an exception, gives null.
     */
    public static JSONObject getNcidBox2() {
        try {
            Object ob = getData(1029);
            if (ob instanceof JSONObject) {
                return (JSONObject) ob;
            }
            Logger.warn("JCommonHelper", "getNcidBox() returned non-JSONObject object: " + ob);
            return null;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getNcidBox: " + e.getMessage());
        }
        return null;
    }

    /**
     * Unflagged counterpart of getBaseBandApi, chosen by getBaseBandValue when configControl is
     * true.
     */
    public static String getBaseBand2() {
        try {
            Object ob = getData(2001);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getBaseBand() returned non-String object: " + ob);
            return "";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getBaseBand: " + e.getMessage());
        }
        return "";
    }

    /**
     * Unflagged read of id 1017 with the same "0*0" fallback as getResolutioneApi.
     */
    public static String getResolution() {
        try {
            Object ob = getData(1017);
            if (ob instanceof String) {
                return (String) ob;
            }
            Logger.warn("JCommonHelper", "getResolutione() returned non-String object: " + ob);
            return "0*0";
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getResolutione: " + e.getMessage());
        }
        return "0*0";
    }

    // Returns the plug type while charging, -1 when not charging
    public static int getChargedStatus2(int defChargedStatus) {
        // Event 27 carries no arguments. Examples: {"isCharging":true,"plugged":2} gives 2;
        // {"isCharging":false} gives -1 whatever the default; {"isCharging":true} without
        // "plugged" gives -1. defChargedStatus is returned only when the answer is not a
        // JSONObject or the call throws.
        try {
            Object ob = ActionDispatcher.invoke(27, null, null);
            if (ob instanceof JSONObject) {
                JSONObject object = (JSONObject) ob;
                if (!object.optBoolean("isCharging")) {
                    return -1;
                }
                return object.optInt("plugged", -1);
            }
            Logger.warn("JCommonHelper", "getChargedStatus() returned non-Integer object: " + ob);
            return defChargedStatus;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getChargedStatus: " + e.getMessage());
        }
        return defChargedStatus;
    }

    /**
     * Passes the caller's Bundle as is to event 15 and drops the result.
     */
    public static void syncInfo(Bundle bundle) {
        try {
            Logger.debug("JCommonHelper", "si");
            ActionDispatcher.invoke(15, null, bundle);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in si: " + e.getMessage());
        }
    }

    /**
     * Passes the caller's Bundle as is to event 16; failures are only logged.
     */
    public static void syncMeta(Bundle bundle) {
        try {
            Logger.debug("JCommonHelper", "cm");
            ActionDispatcher.invoke(16, null, bundle);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in cm: " + e.getMessage());
        }
    }

    /**
     * Wraps the time as a long under "serverTime" and sends it with event 13.
     */
    public static void onLogin(long reTime) {
        try {
            Logger.debug("JCommonHelper", "onLogin");
            Bundle bundle = new Bundle();
            bundle.putLong("serverTime", reTime);
            ActionDispatcher.invoke(13, null, bundle);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in onLogin: " + e.getMessage());
        }
    }

// onRegister
public static void onRegister(long uid, String pwd, String regId) {
    // Packs uid, regId and password into one Bundle for event 12. A null regId or pwd is stored as
    // a null String entry.
    try {
        Logger.debug("JCommonHelper", "onRegister");
        Bundle data = new Bundle();
        data.putLong("uid", uid);
        data.putString("regId", regId);
        data.putString("password", pwd);
        ActionDispatcher.invoke(12, null, data);
    } catch (Throwable e) {
        Logger.warn("JCommonHelper", "Exception in onRegister: " + e.getMessage());
    }
}

    /**
     * Event 14 with id 1022, expecting a JSONArray. null, any other type and an exception all give
     * null; the explicit null check returns the same result the instanceof test would.
     */
    public static JSONArray getActionArray() {
        try {
            Object ob = ActionDispatcher.invoke(14, null, null, 1022);
            if (ob == null) {
                return null;
            }
            if (!(ob instanceof JSONArray)) {
                return null;
            }
            return (JSONArray) ob;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in sendAction: " + e.getMessage());
        }
        return null;
    }

    /**
     * Forwards the caller's Bundle and params to event 26 and returns the core's answer unchanged,
     * or null on an exception.
     */
    public static Object sendAction(Bundle bundle, Object... params) {
        try {
            return ActionDispatcher.invoke(26, null, bundle, params);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in sendAction: " + e.getMessage());
        }
        return null;
    }

    /**
     * The cast sits inside the try, so a non-JSONObject answer throws ClassCastException and ends
     * as null. A null answer casts without error and is returned as null.
     */
    public static JSONObject getConfig(int key) {
        try {
            Object object = ActionDispatcher.invoke(24, null, null, key);
            JSONObject jo = (JSONObject) object;
            Logger.debug("JCommonHelper", "getConfig: " + jo);
            return jo;
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in getConfig: " + e.getMessage());
        }
        return null;
    }

    /**
     * An empty app key returns before compareAndSet, so the flag stays false and a later call with
     * a key can still initialize. Once the flag is true, further calls do nothing, even if the
     * earlier init event failed inside initSdk.
     */
    public static void initServerConfig(Context context) {

        try {
            Logger.debug("JCommonHelper", "initServerConfig");
            String appKey = AppKeyHelper.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger.warn("JCommonHelper", "initServerConfig appKey: " + appKey);
                return;
            }
            if (initialized.compareAndSet(false, true)) {
                // The callback is registered before event 10 is sent.
                addCallback(new ServerConfigCallback());
                initSdk(context, appKey, cn.jiguang.meta.SdkVersion.versionName, cn.jiguang.meta.SdkVersion.versionCode);
            }
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in initServerConfig: " + e.getMessage());
        }
    }

    /**
     * Sends event 10 with the context. The Bundle keys are appKey, jversion_name and jversion,
     * filled from the channel and version parameters; initServerConfig fills those with the
     * versionName and versionCode constants.
     */
    private static void initSdk(Context context, String appKey, String channel, int version) {
        try {
            Logger.debug("JCommonHelper", "initServerConfig imp");
            Bundle data = new Bundle();
            data.putString("appKey", appKey);
            data.putString("jversion_name", channel);
            data.putInt("jversion", version);
            ActionDispatcher.invokeWithContext(context, 10, null, data);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in init: " + e.getMessage());
        }
    }

    /**
     * Event 11 takes the caller's Bundle; the sync*State methods and syncChannel below also send
     * event 11, each with a one-entry Bundle.
     */
    public static void syncUserConfig(Bundle bundle) {
        try {
            Logger.debug("JCommonHelper", "syncUserConfig");
            ActionDispatcher.invoke(11, null, bundle);
        } catch (Throwable e) {
            Logger.warn("JCommonHelper", "Exception in syncUserConfig: " + e.getMessage());
        }
    }

    /**
     * Passes the six values to event 18 in this order, after cfgKey, so the order here must match
     * what the core reads. Any non-Boolean answer or exception gives false, so a failing core
     * reports the config as disabled.
     */
    @SuppressLint("DefaultLocale")
    public static boolean isConfigEnable(
            int cfgKey, boolean fgCheck, boolean isPro,
            boolean withActive, boolean requireCount, boolean byDate
    ) {
        try {
            Logger.debug("JCommonHelper", String.format(
                    "Checking isConfigEnable, params: configId=%d, useUserConfig=%b, "
                            + "useRegisterPro=%b, useForeground=%b, useMethodFrq=%b, useMethodCount=%b",
                    cfgKey, fgCheck, isPro, withActive, requireCount, byDate
            ));

            Object ob = ActionDispatcher.invoke(
                    18, null, null,
                    cfgKey, fgCheck, isPro, withActive, requireCount, byDate
            );
            if (ob instanceof Boolean) {
                Logger.debug("JCommonHelper", "isConfigEnable result: " + ob);
                // The instanceof check above has already excluded null, so unboxing cannot throw
                // here.
                return (boolean) ob;
            }
            Logger.warn("JCommonHelper", "isConfigEnable returned non-Boolean: " + ob);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", String.format(
                    "Exception in isConfigEnable (configId=%d): %s",
                    cfgKey, t.getMessage()
            ));
        }
        return false;
    }


    /**
     * Returns the same result as isConfigEnabledDefault: both pass true as checkAppState.
     */
    public static boolean isConfigEnabled(int cfgKey) {
        return isConfigEnabledByUser(cfgKey, true);
    }

    public static boolean isConfigEnabledDefault(int cfgKey) {
        return isConfigEnabledByUser(cfgKey, true);
    }

    /**
     * Fixes isPro to true and withActive, requireCount and byDate to false; only fgCheck comes
     * from the caller.
     */
    public static boolean isConfigEnabledByUser(int configId, boolean checkAppState) {
        return isConfigEnable(configId,
                checkAppState,
                true,
                false,
                false,
                false);
    }


    /**
     * Differs from isConfigEnabledByUser only in setting withActive to true.
     */
    public static boolean isConfigEnabledInForeground(int configId, boolean checkAppState) {
        return isConfigEnable(configId, checkAppState,
                true,
                true,
                false,
                false);
    }


    /**
     * Fixes isSystem to false and passes the type on.
     */
    public static List<String> getInstalledAppList(int type) {
        return getAppList(false, type);
    }
    /**
     * Guards initServerConfig. Being static, it is initialized when the class loads, before any
     * method here runs, so its position among the methods has no effect.
     */
    private static AtomicBoolean initialized = new AtomicBoolean();
// getAppList
public static List<String> getAppList(boolean isSystem, int type) {
    // Sends event 22 with (isSystem, type). The cast checks only that the answer is a List, not
    // its elements, so a non-String element would fail later where the caller reads it.
    try {
        Object ob = ActionDispatcher.invoke(22, null, null, isSystem, type);
        if (ob == null) {
            return null;
        }
        if (!(ob instanceof List)) return null;
        return (List<String>) ob;
    } catch (Throwable t) {
        Logger.warn("JCommonHelper", "Exception in getAppList: " + t.getMessage());
    }
    return null;
}

    /**
     * Same as calling getDeviceInfo2(false).
     */
    public static JSONObject getDeviceInfoDefault() {
        return getDeviceInfo2(false);
    }

    /**
     * Sends event 21 with the isSystem flag; a JSONObject answer is logged in full and returned,
     * and anything else gives null.
     */
    public static JSONObject getDeviceInfo2(boolean isSystem) {
        try {
            Object ob = ActionDispatcher.invoke(21, null, null, isSystem);
            if (ob instanceof JSONObject) {
                Logger.debug("JCommonHelper", "getDeviceInfo: " + ob);
                return (JSONObject) ob;
            }
            Logger.warn("JCommonHelper", "getDeviceInfo() returned non-JSONObject object: " + ob);
            return null;
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in getDeviceInfo: " + t.getMessage());
        }
        return null;
    }

    public static String getIMEIDefault() {
        return getImei2("");
    }

    public static long getDefaultLong(String action) {
        return 0;
    }

    public static String getFirstBootDefault() {
        return getFirstBoot2("");
    }

    public static String getNetworkOperatorDefault() {
        return getNetworkOperator2("");
    }

    public static int getChargedStatusDefault() {
        return getChargedStatus2(-1);
    }

    /**
     * Reads "sc" from getConfig(i). optLong gives 0 when the key is missing or not numeric, and a
     * null config gives 0L, so 0 covers both cases.
     */
    public static long getServerTime(int i) {
        JSONObject config = getConfig(i);
        if (config != null) {
            return config.optLong("sc");
        }
        return 0L;
    }


    /**
     * Event 11 with a single boolean under "connected".
     */
    public static void syncConnectedState(boolean connected) {
        try {
            Logger.debug("JCommonHelper", "syncConnectedState");
            Bundle data = new Bundle();
            data.putBoolean("connected", connected);
            ActionDispatcher.invoke(11, null, data);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in syncConnectedState: " + t.getMessage());
        }
    }

    /**
     * Event 11 with a single boolean under "isForeground".
     */
    public static void syncForegroundState(boolean foreground) {
        try {
            Logger.debug("JCommonHelper", "syncForegroundState");
            Bundle data = new Bundle();
            data.putBoolean("isForeground", foreground);
            ActionDispatcher.invoke(11, null, data);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in syncForegroundState: " + t.getMessage());
        }

    }

    /**
     * Event 11 with a single boolean under "auth"; unlike the other sync methods it logs nothing
     * before sending.
     */
    public static void syncAuthState(boolean isAuth) {
        try {
            Bundle data = new Bundle();
            data.putBoolean("auth", isAuth);
            ActionDispatcher.invoke(11, null, data);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in syncAuthState: " + t.getMessage());
        }

    }

    /**
     * Puts the channel under channelKey, "KEY_CHANNEL" unless reassigned, and sends it with event
     * 11.
     */
    public static void syncChannel(String channel) {
        try {
            Logger.debug("JCommonHelper", "syncChannel");
            Bundle data = new Bundle();
            data.putString(channelKey, channel);
            ActionDispatcher.invoke(11, null, data);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in syncChannel: " + t.getMessage());
        }
    }

    /**
     * The only method here that passes a non-null action string, to event 25; the core's return
     * value is dropped.
     */
    public static void dispatchAction(String action, Bundle param) {
        try {
            ActionDispatcher.invoke(25, action, param);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in sendAction: " + t.getMessage());
        }
    }

    // getAppPackageNames
public static List<String> getAppPackageNames2() {
    // Event 20 with no arguments. A List answer is returned without checking its elements, and
    // anything else, including null, gives null.
    try {
        Object ob = ActionDispatcher.invoke(20, null, null);
        if (ob instanceof List) {
            return (List<String>) ob;
        } else {
            Logger.warn("JCommonHelper", "getAppPackageNames() returned non-List object: " + ob);
            return null;
        }

    } catch (Throwable t) {
        Logger.warn("JCommonHelper", "Exception in getAppPackageNames: " + t.getMessage());
    }
    return null;
}

    // getPackageInfo
public static PackageInfo getPackageInfo(String pkgName, int flags) {
    // Event 17 with the package name and flags. A non-PackageInfo answer makes the cast throw,
    // which is caught and gives null; a null answer passes through as null.
    try {
        PackageInfo pi = (PackageInfo) ActionDispatcher.invoke(17, null, null, pkgName, flags);
        return pi;
    } catch (Throwable t) {
        Logger.warn("JCommonHelper", "Exception in getPackageInfo: " + t.getMessage());
    }
    return null;
}

    /**
     * Wraps registerCallback so a failure is logged; in this class only initServerConfig calls it,
     * and the initialized flag lets it run at most once.
     */
    private static void addCallback(EventCallback cbk) {
        try {
            ActionDispatcher.registerCallback(cbk);
        } catch (Throwable t) {
            Logger.warn("JCommonHelper", "Exception in addCallback: " + t.getMessage());
        }
    }
}
