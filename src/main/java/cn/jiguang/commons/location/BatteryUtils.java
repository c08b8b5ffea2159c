/*
 * Reads the device's battery state from the sticky battery-changed broadcast and caches the result
 * for five seconds. getBatteryInfo serves the cache while it is fresh. Otherwise it calls
 * fetchBatteryInfo, which obtains the sticky intent through ReceiverUtils.registerSticky and hands
 * it to fillBatteryInfo to turn its extras into BatteryInfo fields. If there is no context, no
 * intent or an exception, callers still get a BatteryInfo, left at the model's defaults. The two
 * cache fields are volatile, but the freshness check and the refetch are not synchronized, so
 * concurrent callers may each fetch once the cache is stale.
 */
package cn.jiguang.commons.location;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.helpers.AppUtils;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.model.BatteryInfo;

public abstract class BatteryUtils {
    
    /**
     * Last fetched result, null until the first call; it is read together with lastUpdate.
     */
    private static volatile BatteryInfo cachedInfo = null;
    /**
     * Wall-clock time in milliseconds of the last fetch; 0 means no fetch yet.
     */
    private static volatile long lastUpdate = 0;

    /**
     * Never returns null: each failure is logged and the same, possibly unfilled, BatteryInfo is
     * returned.
     */
    private static BatteryInfo fetchBatteryInfo() {
        BatteryInfo batteryInfo = new BatteryInfo();

        try {
            Context context = ContextHolder.getContext();
            if (context == null) {
                Logger2.warn("BatteryUtils", "Context null, cannot get battery info");
                return batteryInfo;
            }

            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryIntent = ReceiverUtils.registerSticky(context, null, filter, false);

            if (batteryIntent == null) {
                Logger2.warn("BatteryUtils", "Failed to get battery status intent");
                return batteryInfo;
            }

            fillBatteryInfo(batteryIntent, batteryInfo);

        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder("Error fetching battery info: "), "BatteryUtils");
        }

        return batteryInfo;
    }

    /**
     * Maps platform status codes to the model's scale: unknown gives 0, discharging and
     * not-charging both give 1, charging gives 2, full gives 3, and any other code gives -1,
     * including the -1 read when the extra is missing.
     */
    private static int toBatteryStatus(int batteryStatus) {
        switch (batteryStatus) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                return 0;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return 2;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return 1;
            case BatteryManager.BATTERY_STATUS_FULL:
                return 3;
            default:
                return -1;
        }
    }

    private static void fillBatteryInfo(Intent batteryIntent, BatteryInfo info) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // scale <= 0 also covers -1 and guards the division below against zero.
        if (level == -1 || scale == -1 || scale <= 0) {
            info.level = -1;
        } else {
            // Rounds the percentage, e.g. level 37 with scale 50 gives 3700/50 = 74, and level 1
            // with scale 3 gives 33.33, which rounds to 33.
            info.level = Math.round((level * 100.0f) / (float) scale);
        }

        // The raw scale is stored even when it is -1 or 0, unlike level.
        info.scale = scale;

        int statusInt = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        info.status = toBatteryStatus(statusInt);

        int tempInt = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The ternary is an identity, so the raw extra, or -1 when it is missing, is stored
        // unconverted.
        info.temperature = (tempInt == -1) ? -1 : (tempInt);

        int voltageMv = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        info.voltage = (voltageMv == -1) ? -1 : voltageMv;

        // Uses the raw status rather than the mapped one, so a full battery counts as charging
        // while status is 3.
        info.isCharging = (statusInt == BatteryManager.BATTERY_STATUS_CHARGING ||
                statusInt == BatteryManager.BATTERY_STATUS_FULL);

        int pluggedInt = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Only AC, USB and wireless count as plugged; 0 (on battery) or any other plug code gives
        // false, while plugged keeps the raw code.
        info.isPlugged = (pluggedInt == BatteryManager.BATTERY_PLUGGED_AC ||
                pluggedInt == BatteryManager.BATTERY_PLUGGED_USB ||
                pluggedInt == BatteryManager.BATTERY_PLUGGED_WIRELESS);

        info.plugged = pluggedInt;

    }

    /**
     * Example: a fetch at t=10000 is reused for a call at 14999 and refetched at 15000. A failed
     * fetch is cached too, because fetchBatteryInfo never returns null.
     */
    public static BatteryInfo getBatteryInfo() {
        long now = System.currentTimeMillis();

        if (cachedInfo != null && (now - lastUpdate) < 5000) {
            return cachedInfo;
        }

        BatteryInfo info = cachedInfo = fetchBatteryInfo();
        lastUpdate = now;

        return info;
    }

}
