/*
 * Holds location collection settings in three concurrent maps (feature flags, intervals and
 * thresholds), plus copy-on-write lists that can be read while another thread replaces them. The
 * constructor sets every seeded flag to false and fills default intervals and thresholds, which
 * the put methods overwrite per key. Blacklists are replaced as a whole from comma-separated
 * strings.
 */
package cn.jiguang.commons.model;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationConfig {
    private final Map featureFlags = new ConcurrentHashMap();
    private final Map intervals = new ConcurrentHashMap();
    private final Map thresholds = new ConcurrentHashMap();
    private final List packageBlacklist = new CopyOnWriteArrayList();
    private final List serviceBlacklist = new CopyOnWriteArrayList();
    private final List whitelist = new CopyOnWriteArrayList();

    @Override
    public String toString() {
        return "LocationConfig{featureFlags=" + this.featureFlags + ", intervals=" + this.intervals + ", thresholds=" + this.thresholds + ", packageBlacklist=" + this.packageBlacklist + ", serviceBlacklist=" + this.serviceBlacklist + '}';
    }

    /**
     * Defaults apply until overwritten. For example, report_interval starts at 3600000 and stays
     * there unless putInterval supplies a positive value.
     */
    public LocationConfig() {
        this.featureFlags.put("gps_enabled", Boolean.FALSE);
        this.featureFlags.put("wifi_enabled", Boolean.FALSE);
        this.featureFlags.put("cell_enabled", Boolean.FALSE);
        this.intervals.put("gps_interval", 800000L);
        this.intervals.put("wifi_interval", 800000L);
        this.intervals.put("cell_interval", 800000L);
        this.intervals.put("report_interval", 3600000L);
        this.intervals.put("gps_update_interval", 240000L);
        this.thresholds.put("wifi_count", 20);
        this.thresholds.put("wifi_min_level", -90);
        this.thresholds.put("new_wifi_percent", 30);
        this.thresholds.put("gps_update_distance", 800);
    }

    /**
     * The old list is cleared first, so null or an empty string leaves the list empty. Empty items
     * are skipped, so "a,,b" gives [a, b].
     */
    public void setPackageBlacklist(String blacklistStr) {
        this.packageBlacklist.clear();
        if (blacklistStr != null && !blacklistStr.isEmpty()) {
            for (String item : blacklistStr.split(",")) {
                if (!TextUtils.isEmpty(item)) {
                    this.packageBlacklist.add(item);
                }
            }
        }
    }

    /**
     * Has no range check, unlike putInterval. A null key makes ConcurrentHashMap throw
     * NullPointerException.
     */
    public void putThreshold(String key, int value) {
        this.thresholds.put(key, value);
    }

    /**
     * Zero or negative values are ignored, keeping the previous or default interval.
     */
    public void putInterval(String key, long value) {
        if (value > 0) {
            this.intervals.put(key, value);
        }
    }

    public void putFeatureFlag(String key, boolean value) {
        this.featureFlags.put(key, value);
    }

    /**
     * Parses the same way as setPackageBlacklist.
     */
    public void setServiceBlacklist(String blacklistStr) {
        this.serviceBlacklist.clear();
        if (blacklistStr != null && !blacklistStr.isEmpty()) {
            for (String item : blacklistStr.split(",")) {
                if (!TextUtils.isEmpty(item)) {
                    this.serviceBlacklist.add(item);
                }
            }
        }
    }
}
