/*
 * Captures a copy of configuration at construction: the map and list are copied, so later changes
 * to the caller's collections do not show here. Only the flag map is exposed, and it is the
 * snapshot's own concurrent map, so changes made through getFlags are seen by every holder of this
 * snapshot.
 */
package cn.jiguang.commons.model;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

public class ConfigSnapshot {
    private final String appKey;
    private final ConcurrentHashMap flags;
    private final List names;
    private final String packageName;
    private final int priority;
    private final String sdkVersion;

    /**
     * Both copy constructors throw NullPointerException for a null map or list.
     */
    public ConfigSnapshot(ConcurrentHashMap configMap, List list, String sdkVersion, String appKey, String packageName, int priority) {
        this.flags = new ConcurrentHashMap(configMap);
        this.names = new ArrayList<>(list);
        this.sdkVersion = sdkVersion;
        this.appKey = appKey;
        this.packageName = packageName;
        this.priority = priority;
    }

    public ConcurrentHashMap getFlags() {
        return this.flags;
    }
}
