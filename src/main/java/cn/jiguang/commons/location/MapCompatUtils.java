/*
 * Gives ConcurrentHashMap and Map helpers that use the built-in getOrDefault and computeIfAbsent
 * on API 24 and above, with hand-written equivalents below that level. trimMap shrinks an
 * oversized map by removing a share of its entries.
 */
package cn.jiguang.commons.location;

import strings.StringUtils;

import android.os.Build;

import cn.jiguang.commons.log.Logger2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.Map;

import reporting.ErrorLogger;

/**
 * Map helpers with fallbacks for API levels below 24.
 */
public abstract class MapCompatUtils {

    public static int trimMap(ConcurrentHashMap<?, ?> map, int maxSize, double removeRatio) {
        // Returns 0 and leaves the map untouched when its size is at or under maxSize.
        if (map.size() <= maxSize) return 0;

        try {
            // The count is truncated: 120 entries with ratio 0.25 gives 30 removals, while a ratio
            // small enough to round to 0 removes nothing.
            int removeCount = (int) (map.size() * removeRatio);
            int removed = 0;

            Iterator<?> iterator = map.keySet().iterator();
            while (iterator.hasNext() && removed < removeCount) {
                Object key = iterator.next();
                // Counts only keys this call actually removed, so a key that another thread
                // removes first does not add to the total.
                if (map.remove(key) != null) {
                    removed++;
                }
            }

            Logger2.info("MapCompatUtils", "cleanup: removed " + removed + " entries, remaining: " + map.size());
            return removed;
        } catch (Exception e) {
            ErrorLogger.logError(e, StringUtils.newBuilder("cleanup error: "), "MapCompatUtils");
            return 0;
        }
    }

    public interface ValueFactory2 {
        Object create();
    }

    public static Object getOrCompute(ConcurrentHashMap map, Object key, ValueFactory2 factory) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return map.computeIfAbsent(key, k -> factory.create());
        } else {
            Object value = map.get(key);
            if (value != null) {
                return value;
            }
            // Locks the map and checks again, so two callers racing on the same key create only
            // one value; a null from the factory is returned but not stored.
            synchronized (map) {
                value = map.get(key);
                if (value != null) {
                    return value;
                }
                value = factory.create();
                if (value != null) {
                    map.put(key, value);
                }
                return value;
            }
        }
    }

    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return map.getOrDefault(key, defaultValue);
        } else {
            // On this path a key mapped to null also yields the default.
            Object value = map.get(key);
            return value != null ? value : defaultValue;
        }
    }
}
