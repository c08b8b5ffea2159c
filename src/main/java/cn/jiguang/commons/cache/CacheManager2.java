/*
 * Keeps per-id cached data in a process-wide singleton with three tiers: a concurrent in-memory
 * map of CacheValue entries, JSON entries in KeyValueStore keyed by the id as a string, and
 * content files from FileCache whose expiry and cache times sit in KeyValueStore. updateCache
 * picks the tier from CacheType and an expiry from the server config. It then writes either at
 * once or through a BulkUpdateTask on the thread pool. Reads go through getFromMemory, getFromSp
 * and get2, one per tier; the last two refill the memory map on a hit and evict entries whose
 * isValid check fails. Most methods catch and log their own exceptions, returning null or skipping
 * the update.
 */
package cn.jiguang.commons.cache;

import util.StringUtils;

import support.LogSupport;

import text.StringConcat;

import android.text.TextUtils;

import cn.jiguang.commons.config.CacheType;
import cn.jiguang.commons.config.ServerConfigManager;
import cn.jiguang.commons.location.FileCache;
import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.location.ListCache;
import cn.jiguang.commons.location.ObjectUtils;
import cn.jiguang.commons.model.CacheValue;
import cn.jiguang.commons.model.DataConfig;
import cn.jiguang.commons.threadpool.SdkThreadPoolManager;
import cn.jiguang.commons.log.Logger2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;

public class CacheManager2 {

    private static final String TAG = "CacheManager";

    /**
     * Memory tier keyed by id; BulkUpdateTask also writes here through the singleton from a pool
     * thread, so it is a concurrent map.
     */
    private final ConcurrentHashMap<Integer, CacheValue> memCache = new ConcurrentHashMap<>();
    /**
     * Its expireTime is the fallback expiry when the server config gives none for an id.
     */
    private CacheSettings settings = new CacheSettings();

    /**
     * Immutable cache limits; the no-argument form gives maxCount 60, valid true and an expireTime
     * of 3*24*60*60*1000 = 259,200,000 ms, which is three days.
     */
    public static class CacheSettings {
        public final long expireTime;
        public final int maxCount;
        public final boolean valid;

        public CacheSettings() {
            this(60, true, 3 * 24 * 60 * 60 * 1000);
        }

        public CacheSettings(int maxCount, boolean valid, long expireTime) {
            // Caps the count at 100: a requested 150 becomes 100, while 60 stays 60; negative
            // values pass through unchanged.
            this.maxCount = Math.min(maxCount, 100);
            this.valid = valid;
            this.expireTime = expireTime;
        }
    }

    /**
     * Returns the file's text for the id only when KeyValueStore holds a valid entry for it,
     * copying that entry's expiry and cache times into the memory tier with the text as the value.
     * An empty file returns null without touching the entry. A missing or invalid entry deletes
     * both the file and the key, so stale content is not read again.
     */
    private Object loadFromFile(int cid) {
        Object obj = null;
        try {
            String filePath = FileCache.getPath(cid);
            String content = FileCache.read(filePath);

            if (TextUtils.isEmpty(content)) {
                Logger2.info(TAG, "file empty:" + cid);
                return null;
            }

            String cacheKey = String.valueOf(cid);
            CacheValue info = loadEntry(cacheKey);

            if (info != null && info.isValid()) {
                CacheValue cache = memCache.get(cid);
                if (cache != null) {
                    cache.update(content, info.expiredTime, info.cacheTime);
                } else {
                    memCache.put(cid, new CacheValue(content, info.expiredTime, info.cacheTime));
                }
                obj = content;

                Logger2.info(TAG, "file valid:" + cid);
            } else {
                FileCache.delete(filePath);
                KeyValueStore.getInstance().remove(cacheKey);

                Logger2.info(TAG, "file expired:" + cid);
            }
        } catch (Throwable e) {
            // Catches Throwable, so errors such as running out of memory on a large file also end
            // in a null result instead of propagating.
            StringUtils.logError(e, StringConcat.concatThree("file cache err:", cid, ":"), TAG);
        }
        return obj;
    }

    /**
     * Stamps the update with the current time and an expiry from getValidTime, then writes by
     * cache type: type 0 goes straight to memory plus KeyValueStore, any other type goes through
     * updateByType.
     */
    public void updateCache(int cid, Object value) {
        try {
            long currentTime = System.currentTimeMillis();

            int cacheType = CacheType.getCacheType(cid);

            long expireTime = getValidTime(cid, settings.expireTime);

            if (cacheType == 0) {
                updateMemoryAndSp(cid, value, expireTime, currentTime);
            } else {

                // For ids 1100 and 1110 with type 2, a value-less entry is written to memory and
                // KeyValueStore right away, so it exists before the asynchronous task repeats the
                // same write.
                if ((cid == 1100 || cid == 1110) && cacheType == 2) {
                    CacheValue cache = memCache.get(cid);
                    if (cache != null) {
                        cache.update(null, expireTime, currentTime);
                    } else {
                        memCache.put(cid, new CacheValue(null, expireTime, currentTime));
                    }
                    KeyValueStore.getInstance().put(String.valueOf(cid), new CacheValue(null, expireTime, currentTime).toEmptyJson());
                }

                updateByType(cid, value, cacheType, expireTime, currentTime);
            }
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("update cache err:", cid, ":"), TAG);
        }
    }

    /**
     * Dispatches on the cache type i: 2 runs asynchronously through submitBulkUpdate, 3 and 4 stay
     * in memory only, and any other value, such as 0 or 1, updates memory and KeyValueStore. t is
     * the expiry and time the update timestamp, both passed on unchanged.
     */
    public void updateByType(int cid, Object o, int i, long t, long time) {
        if (i != 2) {
            if (i == 3 || i == 4) {
                updateMemory(cid, o, t, time);
            } else {
                updateMemoryAndSp(cid, o, t, time);
            }
        } else {
            submitBulkUpdate(cid, o, t, time);
        }
    }

    /**
     * File tier lookup. Ids 1100 and 1110 go to getSpecialCache, which returns null, so they
     * always log a miss here; other ids use loadFromFile, which also refills memory on a hit.
     */
    public Object get2(int cid) {
        Object obj = null;
        try {
            if (cid == 1100 || cid == 1110) {
                obj = getSpecialCache(cid);
            } else {
                obj = loadFromFile(cid);
            }

            Logger2.info(TAG, obj != null ? "file hit:" + cid : "file miss:" + cid);
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("file err:", cid, ":"), TAG);
        }
        return obj;
    }

    private Object getSpecialCache(int cid) {
        return null;
    }

    /**
     * Memory tier lookup: a valid entry returns its own value, or for ids 1100 and 1110 the list
     * held by ListCache instead. An empty value or list counts as a miss and returns null but
     * keeps the entry. An entry failing isValid is evicted, along with the ListCache list for
     * those two ids.
     */
    public Object getFromMemory(int cid) {
        try {
            CacheValue cache = memCache.get(cid);
            if (cache != null && cache.isValid()) {
                if (1100 != cid && 1110 != cid) {
                    Object obj = cache.getValue();
                    if (ObjectUtils.isNotEmpty(obj)) {
                        Logger2.info(TAG, "get:" + cid + ":mem");
                        return obj;
                    }
                } else {
                    List list = ListCache.getList(cid);
                    if (ObjectUtils.isNotEmpty(list)) {
                        Logger2.info(TAG, "get:" + cid + ":mem");
                        return list;
                    }
                }
            } else if (cache != null && !cache.isValid()) {
                memCache.remove(cid);
                if (1100 == cid || 1110 == cid) {
                    ListCache.remove(String.valueOf(cid));
                }
            }
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("mem err:", cid, ":"), TAG);
        }
        return null;
    }

    /**
     * KeyValueStore tier lookup. A valid entry with a non-empty value replaces the memory entry
     * for the id, and its value is returned. A missing or invalid entry has its key removed. A
     * valid entry with an empty value is left in place, and null is returned.
     */
    public Object getFromSp(int cid) {
        try {
            String key = String.valueOf(cid);
            CacheValue cache = loadEntry(key);
            if (cache != null && cache.isValid()) {
                Object obj = cache.getValue();
                if (ObjectUtils.isNotEmpty(obj)) {
                    // Puts the freshly parsed object, replacing any existing memory entry rather
                    // than updating it in place.
                    memCache.put(cid, cache);
                    Logger2.info(TAG, "get:" + cid + ":sp");
                    return obj;
                }
            } else {
                KeyValueStore.getInstance().remove(key);
            }
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("sp err:", cid, ":"), TAG);
        }
        return null;
    }

    /**
     * Hands the write to the DEVICE_INFO queue of the SDK thread pool; a rejected submission is
     * only logged, and the caller returns normally either way.
     */
    private void submitBulkUpdate(int cid, Object value, long expireTime, long updateTime) {
        try {
            BulkUpdateTask task = new BulkUpdateTask();
            task.set(cid, value, expireTime, updateTime);
            boolean submitted = SdkThreadPoolManager.getInstance().execute(task, SdkThreadPoolManager.TaskType.DEVICE_INFO);
            if (!submitted) {
                Logger2.warn(TAG, "set bulk submit failed: cid=" + cid);
            }
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("set bulk err: cid=", cid, ":"), TAG);
        }
    }

    /**
     * Updates an existing entry in place so holders of that CacheValue see the new data, otherwise
     * inserts a new one; KeyValueStore and files are not touched.
     */
    private void updateMemory(int cid, Object value, long expireTime, long updateTime) {
        try {
            CacheValue cache = memCache.get(cid);
            if (cache != null) {
                cache.update(value, expireTime, updateTime);
            } else {
                memCache.put(cid, new CacheValue(value, expireTime, updateTime));
            }
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("mem update err:", cid, ":"), TAG);
        }
    }

    /**
     * Returns the server-configured expiry for the id, falling back to defaultValue when there is
     * no config, the value is negative, or the lookup throws. For example, a configured -1 yields
     * 259,200,000 with the default settings, while 0 is returned as 0.
     */
    private long getValidTime(int cid, long defaultValue) {
        try {
            DataConfig config = ServerConfigManager.getInstance().getConfig(cid);
            if (config == null) {
                return defaultValue;
            }
            long expirationValid = config.getExpiredTime();
            if (expirationValid < 0) {
                return defaultValue;
            }
            return expirationValid;
        } catch (Exception e) {
            Logger2.error(TAG, "exp err:" + cid, e);
            return defaultValue;
        }
    }

    /**
     * Writes jsonData to the id's file, and only after a successful write stores info's
     * toEmptyJson form under the id in KeyValueStore. loadFromFile reads the times from that entry
     * and the content from the file. A failed write or a null info leaves KeyValueStore unchanged.
     */
    public void saveToFile(int dataType, String jsonData, CacheValue info) {
        try {
            String filePath = FileCache.getPath(dataType);
            boolean success = FileCache.write(filePath, jsonData);

            if (success) {
                if (info != null) {
                    String cacheKey = String.valueOf(dataType);
                    KeyValueStore.getInstance().put(cacheKey, info.toEmptyJson());

                    Logger2.info(TAG, "file saved:" + dataType);
                }
            } else {
                Logger2.warn(TAG, "file save failed:" + dataType);
            }
        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("file save err:", dataType, ":"), TAG);
        }
    }

    /**
     * Writes the entry to memory, updating in place when present, then persists its full toJson
     * form under the id, which getFromSp later parses back together with its value.
     */
    private void updateMemoryAndSp(int cid, Object value, long expireTime, long updateTime) {
        try {
            CacheValue cache = memCache.get(cid);

            if (cache != null) {
                cache.update(value, expireTime, updateTime);
            } else {
                cache = new CacheValue(value, expireTime, updateTime);
                memCache.put(cid, cache);
            }

            String cacheKey = String.valueOf(cid);
            KeyValueStore.getInstance().put(cacheKey, cache.toJson());

        } catch (Exception e) {
            LogSupport.logFormattedInfo(e, StringConcat.concatThree("sp+mem update err:", cid, ":"), TAG);
        }
    }

    /**
     * Parses the KeyValueStore entry for the key; a missing or empty string, or any parse failure,
     * yields null, which every caller here treats like an invalid entry and removes.
     */
    private CacheValue loadEntry(String cacheKey) {
        try {
            String jsonStr = KeyValueStore.getInstance().get(cacheKey, null);
            if (!TextUtils.isEmpty(jsonStr)) {
                return CacheValue.fromJson(jsonStr);
            }
        } catch (Exception e) {
        }

        return null;
    }

    private CacheManager2() {
    }

    /**
     * The instance is built when Holder is first initialized, and JVM class initialization makes
     * that happen once, even across threads.
     */
    public static CacheManager2 getInstance() {
        return Holder.get3();
    }

    public abstract static class Holder {
        private static final CacheManager2 instance = new CacheManager2();

        public static CacheManager2 get3() {
            return instance;
        }
    }

    /**
     * Returns the live memory entry without a validity check, so it may be null or already
     * expired.
     */
    public CacheValue getEntry(int cid) {
        return memCache.get(cid);
    }

    /**
     * Runnable for type-2 updates: set loads the arguments, and run writes a value-less memory
     * entry, the value to a file for ids other than 1100 and 1110, and the entry's metadata to
     * KeyValueStore.
     */
    public static class BulkUpdateTask implements Runnable {
        private int cid;
        private Object value;
        private long expireTime;
        private long updateTime;

        private BulkUpdateTask() {
        }

        public synchronized void set(int cid, Object value, long expireTime, long updateTime) {
            this.cid = cid;
            this.value = value;
            this.expireTime = expireTime;
            this.updateTime = updateTime;
        }

        @Override
        public void run() {
            CacheManager2 manager = CacheManager2.getInstance();

            try {
                // The memory entry gets a null value; the content itself goes to the file.
                CacheValue cache = manager.memCache.get(cid);
                if (cache != null) {
                    cache.update(null, expireTime, updateTime);
                } else {
                    cache = new CacheValue(null, expireTime, updateTime);
                    manager.memCache.put(cid, cache);
                }

                if (cid != 1100 && cid != 1110) {
                    // String.valueOf turns a null value into the text "null", which is then
                    // written as the file content.
                    manager.saveToFile(cid, String.valueOf(value), cache);
                }

                // Runs on every pass that reaches here, even when saveToFile failed or, for ids
                // 1100 and 1110, was skipped; after a successful save it repeats the same put.
                KeyValueStore.getInstance().put(String.valueOf(cid), cache.toEmptyJson());

            } catch (Exception e) {
                // On failure only the memory update is retried, so the entry's times still
                // advance; the file and KeyValueStore writes are not retried.
                try {
                    CacheValue cache = manager.memCache.get(cid);
                    if (cache != null) {
                        cache.update(null, expireTime, updateTime);
                    } else {
                        cache = new CacheValue(null, expireTime, updateTime);
                        manager.memCache.put(cid, cache);
                    }
                } catch (Throwable t) {
                    Logger2.warn(TAG, StringUtils.newBuilder("fallback mem update err:").append(cid)
                        .append(":").append(t.getMessage())
                        .toString());
                }
            }
        }
    }
}
