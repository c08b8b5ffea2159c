/*
 * Chooses the source of a value for a config id: either a direct DataProvider fetch, or one of
 * several cache-and-provider orders picked by CacheType.getStrategy. getData is the entry point.
 * It drops filtered ids, sends command-mode requests straight to the provider, and otherwise
 * dispatches through getDataByStrategy to one of three private lookups. ObjectUtils.isValid
 * decides whether a cached or fetched value is accepted or the next source is tried.
 */
package cn.jiguang.commons.data;

import cn.jiguang.commons.location.ObjectUtils;
import cn.jiguang.commons.cache.CacheManager2;
import cn.jiguang.commons.model.CacheValue;
import cn.jiguang.commons.config.CacheType;
import cn.jiguang.commons.log.Logger2;

public class DataCollectionStrategy {

    private Object fetchFromProvider(int configId, boolean isCmd, Object... args) {
        return DataProvider.getInstance().fetch(configId, isCmd, args);
    }

    /**
     * Used for strategy 2. It tries memory, then CacheManager2.get2, then the provider. The first
     * valid value wins, and the provider result is returned even if it is not valid.
     */
    private Object getFromCacheOrProvider(int configId, boolean isCmd, Object... args) {
        Object fromMemory = CacheManager2.getInstance().getFromMemory(configId);
        if (ObjectUtils.isValid(fromMemory)) {
            return fromMemory;
        }
        Object obj = CacheManager2.getInstance().get2(configId);
        if (ObjectUtils.isValid(obj)) {
            return obj;
        }
        return fetchFromProvider(configId, isCmd, args);
    }

    /**
     * Used for strategies 3 and 4. The provider is asked first, and only an invalid result falls
     * back to the cached entry's value. A missing entry or an invalid cached value gives null.
     */
    private Object getFromCacheEntry(int configId, boolean isCmd, Object... args) {
        Object fetchFromProvider = fetchFromProvider(configId, isCmd, args);
        if (ObjectUtils.isValid(fetchFromProvider)) {
            return fetchFromProvider;
        }
        CacheValue entry = CacheManager2.getInstance().getEntry(configId);
        if (entry != null) {
            Object value = entry.getValue();
            if (ObjectUtils.isValid(value)) {
                Logger2.info("DataCollectionStrategy", "get:" + configId + ":mem");
                return value;
            }
            Logger2.info("DataCollectionStrategy", "get:" + configId + ":cache_invalid,val=" + value);
            return null;
        }
        Logger2.info("DataCollectionStrategy", "get:" + configId + ":no_cache");
        return null;
    }

    /**
     * Used for strategy 1 and any unknown strategy. It tries memory, then getFromSp, then the
     * provider.
     */
    private Object getFromSpOrProvider(int configId, boolean isCmd, Object... args) {
        Object fromMemory = CacheManager2.getInstance().getFromMemory(configId);
        if (ObjectUtils.isValid(fromMemory)) {
            return fromMemory;
        }
        Object fromSp = CacheManager2.getInstance().getFromSp(configId);
        if (ObjectUtils.isValid(fromSp)) {
            return fromSp;
        }
        return fetchFromProvider(configId, isCmd, args);
    }

    /**
     * Filtered ids give null before anything is logged. Any exception from the filter, provider or
     * caches is logged and becomes null.
     */
    public Object getData(int configId, boolean isCmd, Object... args) {
        try {
            if (ActionFilter.isFiltered(configId)) {
                return null;
            }
            Logger2.info("DataCollectionStrategy", "getData called: configId=" + configId + ", isCmd=" + isCmd);
            if (isCmd) {
                Logger2.info("DataCollectionStrategy", "cmd mode direct collection for configId:" + configId);
                return DataProvider.getInstance().fetch(configId, isCmd, args);
            }
            return getDataByStrategy(configId, isCmd, args);
        } catch (Exception e) {
            Logger2.error("DataCollectionStrategy", "getData error for configId:" + configId, e);
            return null;
        }
    }

    /**
     * Because this method is public, a caller that invokes it directly bypasses the ActionFilter
     * check and the command-mode shortcut in getData.
     */
    public Object getDataByStrategy(int configId, boolean isCmd, Object... args) {
        int strategy = CacheType.getStrategy(configId);
        Logger2.info("DataCollectionStrategy", "get:" + configId + ":s" + strategy);
        if (strategy != 1) {
            if (strategy != 2) {
                if (strategy != 3) {
                    if (strategy != 4) {
                        Logger2.warn("DataCollectionStrategy", "gdi: unknown s " + strategy + " for " + configId);
                        return getFromSpOrProvider(configId, isCmd, args);
                    }
                    return getFromCacheEntry(configId, isCmd, args);
                }
                return getFromCacheEntry(configId, isCmd, args);
            }
            return getFromCacheOrProvider(configId, isCmd, args);
        }
        return getFromSpOrProvider(configId, isCmd, args);
    }
}
