/*
 * Keeps the user's per-type opt-out and opt-in choices and decides whether each configuration id
 * may run. The constructor builds the map from config ids to type ids, then replays saved choices
 * from KeyValueStore into the DeviceSession singleton. updateUserConfig applies Bundle lists to
 * DeviceSession's enabled and disabled sets, clears the memoised answers, and saves when anything
 * changed. isConfigEnabled combines an id's mapped types, the enabled set and DeviceSession's
 * three flags, and caches the answer per id until the next update.
 */
package cn.jiguang.commons.config;

import app.gartaro.ota.OtaUtils;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

public class UserConfigManager {
    public static abstract class InstanceHolder {
        private static final UserConfigManager instance = new UserConfigManager();

        public static UserConfigManager getInstance() {
            return instance;
        }
    }
    //key:top配置id，value：关联的底层采集类型
    private final HashMap configTypeMap = new HashMap();
    /**
     * Memoised isConfigEnabled answers keyed by config id. They are cleared on every update that
     * carries DISABLE_DATA or ENABLE_DATA.
     */
    private final HashMap resultCache = new HashMap();

    /**
     * Mappings must exist before any lookup. Restoring afterwards puts DeviceSession in its saved
     * state before the first query.
     */
    private UserConfigManager() {
        initConfigMappings();
        restoreFromSp();
    }
    public static UserConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }
    /**
     * Returns early for a null or empty bundle, or one without either key. The cache is cleared
     * before applying, even when nothing ends up changing. Errors, including a wrong value type
     * under a key, are logged and swallowed.
     */
    public synchronized void updateUserConfig(Bundle msg) {
        try {
            if (msg == null || msg.size() == 0) {
                Logger2.debug("UserConfigManager", "updateUserConfig: bundle is null or empty");
                return;
            }

            if (!msg.containsKey("DISABLE_DATA") && !msg.containsKey("ENABLE_DATA")) {
                return;
            }

            // Both lists are read before either is applied. hasEffectiveChange then processes
            // disables first, so an id present in both lists ends up enabled.
            ArrayList disableArray = this.getDisableData(msg);
            ArrayList enableArray = this.getEnableData(msg);

            Logger2.debug("UserConfigManager",
                    "updateUserConfig input - disable: " + disableArray + ", enable: " + enableArray);

            this.resultCache.clear();
            boolean hasChange = this.hasEffectiveChange(disableArray, enableArray);

            if (hasChange) {
                this.saveToSp();
                Logger2.debug("UserConfigManager", "updateUserConfig completed with changes");
            } else {
                Logger2.debug("UserConfigManager", "updateUserConfig completed without changes");
            }
        } catch (Throwable t) {
            Logger2.error("UserConfigManager", "updateUserConfig failed: " + t.getMessage());
        }

    }
    /**
     * With neither key stored, DeviceSession falls back to initDefault. Otherwise disables are
     * replayed before enables, so enables win. Because saveToSp skips an empty disabled set, a
     * stale stored disable list is overridden by the enable list replayed after it. A JSON error
     * stops only that list, leaving the entries already applied in place.
     */
    private void restoreFromSp() {
        try {
            KeyValueStore sp = KeyValueStore.getInstance();
            DeviceSession cache = DeviceSession.getInstance();

            String disableStr = sp.getString("user_disable_config", "");
            String enableStr = sp.getString("user_enable_config", "");

            if (TextUtils.isEmpty(disableStr) && TextUtils.isEmpty(enableStr)) {
                Logger2.debug("UserConfigManager", "restoreUserConfigFromSp: no saved config, init default");
                DeviceSession.getInstance().initDefault();
            } else {
                JSONArray disableArray;
                int len;
                int i;
                if (!disableStr.isEmpty()) {
                    try {
                        disableArray = new JSONArray(disableStr);

                        for(len = 0; len < disableArray.length(); ++len) {
                            i = disableArray.getInt(len);
                            cache.removeFromEnabled(Integer.valueOf(i));
                            cache.addToDisabled(Integer.valueOf(i));
                        }
                    } catch (JSONException e) {
                        Logger2.error("UserConfigManager", "convertStringToList disable failed: " + e.getMessage());
                    }
                }

                if (!enableStr.isEmpty()) {
                    try {
                        disableArray = new JSONArray(enableStr);

                        for(len = 0; len < disableArray.length(); ++len) {
                            i = disableArray.getInt(len);
                            cache.removeFromDisabled(Integer.valueOf(i));
                            cache.addToEnabled(Integer.valueOf(i));
                        }
                    } catch (JSONException e) {
                        Logger2.error("UserConfigManager", "convertStringToList enable failed: " + e.getMessage());
                    }
                }

                Logger2.debug("UserConfigManager", "restoreUserConfigFromSp completed - enable: " + cache.getEnabledSet() + ", disable: " + cache.getDisabledSet());
            }
        } catch (Throwable e) {
            Logger2.error("UserConfigManager", "restoreUserConfigFromSp failed: " + e.getMessage());
        }

    }
    // results are cached per config id until the user config changes
    public boolean isConfigEnabled(int configId) {
        try {
            HashSet topTypes = (HashSet) this.configTypeMap.get(configId);
            // Ids with no mapped types are always allowed, and that answer is not cached.
            if (topTypes == null || topTypes.isEmpty()) {
                return true;
            }

            Boolean cachedResult = (Boolean) this.resultCache.get(configId);
            if (cachedResult != null) {
                return cachedResult.booleanValue();
            }

            HashSet enableSet = DeviceSession.getInstance().getEnabledSet();
            DeviceSession cache = DeviceSession.getInstance();
            boolean hasPlatform = cache.jpushEnabled;
            boolean hasOperator = cache.joperEnabled;
            boolean hasVendor = cache.jverEnabled;
            boolean hasP = false;
            boolean hasO = false;
            boolean hasV = false;
            boolean isEnable = false;
            Iterator iterator = topTypes.iterator();

            // type ids are grouped by range: 1xxx, 2xxx, 3xxx
            while(iterator.hasNext()) {
                Integer type = (Integer)iterator.next();
                // Types are grouped by thousands into the P, O and V groups. A type outside 1000
                // to 3999 sets no group but can still match enableSet.
                if (type.intValue() >= 1000 && type.intValue() <= 1999) {
                    hasP = true;
                } else if (type.intValue() >= 2000 && type.intValue() <= 2999) {
                    hasO = true;
                } else if (type.intValue() >= 3000 && type.intValue() <= 3999) {
                    hasV = true;
                }

                if (enableSet.contains(type)) {
                    isEnable = true;
                }
            }

            boolean isPermissionOK = false;
            // True when a present group has its own DeviceSession flag on.
            if (hasP && hasPlatform || hasO && hasOperator || hasV && hasVendor) {
                isPermissionOK = true;
            }

            int typeCount = (hasP ? 1 : 0) + (hasO ? 1 : 0) + (hasV ? 1 : 0);
            boolean shouldUpload;
            // 2400 maps only to type 1014, so hasP is true and isPermissionOK equals jpushEnabled.
            // The result is therefore true unless jpushEnabled is on and 1014 is absent from the
            // enabled set.
            if (configId == 2400) {
                shouldUpload = !isPermissionOK || isEnable;
                this.resultCache.put(configId, shouldUpload);
                return shouldUpload;
            }

            // One group: allowed when a flag for another group is on. Example: 1013 maps to
            // {3003}, only hasV, so jpushEnabled or joperEnabled makes it true.
            if (typeCount == 1) {
                if (hasV && (hasPlatform || hasOperator)) {
                    this.resultCache.put(configId, true);
                    return true;
                }

                if (hasO && (hasPlatform || hasVendor)) {
                    this.resultCache.put(configId, true);
                    return true;
                }

                if (hasP && (hasOperator || hasVendor)) {
                    this.resultCache.put(configId, true);
                    return true;
                }

                if (isEnable) {
                    this.resultCache.put(configId, true);
                    return true;
                }
            } else if (typeCount == 2) {
                if (hasO && hasV) {
                    if (hasPlatform) {
                        this.resultCache.put(configId, true);
                        return true;
                    }
                } else if (hasP && hasV) {
                    if (hasOperator) {
                        this.resultCache.put(configId, true);
                        return true;
                    }
                } else if (hasP && hasO && hasVendor) {
                    this.resultCache.put(configId, true);
                    return true;
                }

                if (isEnable) {
                    this.resultCache.put(configId, true);
                    return true;
                }
            }

            // Three-group ids and unresolved cases land here. Example: 1100 maps to {2001, 3001,
            // 1001}. With jverEnabled on and none of the three enabled, isPermissionOK is true, so
            // the cached answer is false.
            if (isEnable) {
                this.resultCache.put(configId, true);
                return true;
            } else if (!isPermissionOK) {
                this.resultCache.put(configId, true);
                return true;
            } else {
                this.resultCache.put(configId, false);
                Logger2.debug("UserConfigManager", "" + configId + " disabled,typeCount=" + typeCount + " hasP=" + hasP + " hasO=" + hasO + " hasV=" + hasV + " jpush=" + hasPlatform + " joper=" + hasOperator + " jver=" + hasVendor + "" + isPermissionOK + "" + isEnable + " mapped=" + topTypes + " enableSet=" + enableSet);
                return false;
            }
        } catch (Throwable e) {
            Logger2.error("UserConfigManager", OtaUtils.buildString("check fail id=", configId, "").append(e.getMessage()).toString());
            this.resultCache.put(configId, true);
            return true;
        }
    }
    /**
     * A null or empty set, or a failure while building, yields "[]". Element order follows HashSet
     * iteration.
     */
    private String setToJsonString(HashSet set) {
        if (set != null && !set.isEmpty()) {
            try {
                JSONArray array = new JSONArray();
                Iterator iterator = set.iterator();

                while(iterator.hasNext()) {
                    Integer value = (Integer)iterator.next();
                    array.put(value);
                }

                return array.toString();
            } catch (Throwable e) {
                Logger2.error("UserConfigManager", new StringBuilder().append("convertListToString failed: ").append(e.getMessage()).toString());
                return "[]";
            }
        } else {
            return "[]";
        }
    }
    /**
     * The enabled set is always written, even as "[]". The disabled set is written only when
     * non-empty, so an emptied disabled set leaves the previous stored value in place.
     */
    private void saveToSp() {
        try {
            KeyValueStore sp = KeyValueStore.getInstance();
            HashSet disableSet = DeviceSession.getInstance().getDisabledSet();
            HashSet enableSet = DeviceSession.getInstance().getEnabledSet();
            if (!disableSet.isEmpty()) {
                sp.putString("user_disable_config", this.setToJsonString(disableSet));
            }

            sp.putString("user_enable_config", this.setToJsonString(enableSet));
            Logger2.debug("UserConfigManager", "update a- disable=" + disableSet);
            Logger2.debug("UserConfigManager", "update a- enable=" + enableSet);
        } catch (Throwable e) {
            Logger2.error("UserConfigManager", new StringBuilder().append("saveUserConfigToSp failed: ").append(e.getMessage()).toString());
        }
    }
    /**
     * A missing key gives an empty list. The elements are cast to Integer later in
     * hasEffectiveChange.
     */
    private ArrayList getDisableData(Bundle msg) {
        ArrayList disableData = (ArrayList)msg.getSerializable("DISABLE_DATA");
        return disableData == null ? new ArrayList() : disableData;
    }
    private ArrayList getEnableData(Bundle msg) {
        ArrayList enableData = (ArrayList)msg.getSerializable("ENABLE_DATA");
        return enableData == null ? new ArrayList() : enableData;
    }
    /**
     * Ids that DeviceSession does not support are ignored. The method returns true if any remove
     * or add call for a supported id returned true. Disables are applied before enables.
     */
    private boolean hasEffectiveChange(ArrayList disableArray, ArrayList enableArray) {
        DeviceSession cache = DeviceSession.getInstance();
        boolean hasEffective = false;
        Iterator it;
        Integer bid;
        if (!disableArray.isEmpty()) {
            it = disableArray.iterator();

            while(it.hasNext()) {
                bid = (Integer)it.next();
                if (cache.isSupported(bid.intValue())) {
                    boolean jpushResult = cache.removeFromEnabled(bid);
                    boolean operResult = cache.addToDisabled(bid);
                    if (jpushResult || operResult) {
                        hasEffective = true;
                    }
                }
            }
        }

        if (!enableArray.isEmpty()) {
            it = enableArray.iterator();

            while(it.hasNext()) {
                bid = (Integer)it.next();
                if (cache.isSupported(bid.intValue())) {
                    boolean jpushResult = cache.removeFromDisabled(bid);
                    boolean verResult = cache.addToEnabled(bid);
                    if (jpushResult || verResult) {
                        hasEffective = true;
                    }
                }
            }
        }

        return hasEffective;
    }
    /**
     * Each config id maps to the type ids it depends on, mostly one per group. A repeated id would
     * replace its earlier mapping.
     */
    private void initConfigMappings() {
        this.putConfigTypes(1502, new int[]{2000, 3000, 1000});
        this.putConfigTypes(1100, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1101, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1104, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1112, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1102, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1110, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1108, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1109, new int[]{2001, 3001, 1001});
        this.putConfigTypes(1013, new int[]{3003});
        this.putConfigTypes(1014, new int[]{3004});
        this.putConfigTypes(1015, new int[]{3007});
        this.putConfigTypes(1011, new int[]{3008});
        this.putConfigTypes(1017, new int[]{3005, 2006});
        this.putConfigTypes(1009, new int[]{2005, 3006});
        this.putConfigTypes(1010, new int[]{2009, 3009, 1005});
        this.putConfigTypes(1505, new int[]{2003, 3010, 1012});
        this.putConfigTypes(1608, new int[]{1006, 2010, 3011});
        this.putConfigTypes(1601, new int[]{2004, 3012, 1007});
        this.putConfigTypes(1501, new int[]{1008, 2011, 3013});
        this.putConfigTypes(2004, new int[]{2007, 3014, 1003});
        this.putConfigTypes(1012, new int[]{2008, 3015});
        this.putConfigTypes(2005, new int[]{3016, 1010, 2012});
        this.putConfigTypes(2201, new int[]{3017, 2013});
        this.putConfigTypes(2400, new int[]{1014});
    }
    /**
     * Builds a fresh set, so duplicate type ids collapse, and replaces any previous mapping for
     * the id.
     */
    private void putConfigTypes(int configId, int... types) {
        HashSet typeSet = new HashSet();
        int[] ia = types;
        int i = types.length;

        for(int type = 0; type < i; ++type) {
            int t = ia[type];
            typeSet.add(t);
        }

        this.configTypeMap.put(configId, typeSet);
    }
}
