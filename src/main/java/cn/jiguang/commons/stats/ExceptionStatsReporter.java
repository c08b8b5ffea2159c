/*
 * Records exception statistics as value and category pairs, keeps per-category counts in a JSON
 * cache file, and later uploads that file in numbered slices. Each record method or recordEvent
 * calls addStat, which puts a StatEntry on an in-memory queue and then either schedules a drain
 * 100 ms later or starts one at once. The drain task polls a batch and passes it to saveBatch,
 * which merges the batch into a copy of cachedStats and writes the file. reportIfNeeded starts
 * reportTask, which moves the file to a temp file, turns each stats object into a string and sends
 * the slices. The saving flag is set by compare-and-set before any drain is submitted, lock guards
 * scheduledTask, and cachedStats mirrors the file between saves.
 */
package cn.jiguang.commons.stats;

import app.util.SportHelpers;

import utils.StringUtils;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.commons.location.AppContext;
import cn.jiguang.commons.location.FileCache;
import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.location.ObjectUtils;
import cn.jiguang.commons.collect.BaseCollector;
import cn.jiguang.commons.collect.CacheFiles;
import cn.jiguang.commons.model.DataConfig;
import cn.jiguang.commons.config.ServerConfigManager;
import cn.jiguang.commons.data.SdkStateManager;
import cn.jiguang.commons.threadpool.SdkThreadPoolManager;
import cn.jiguang.commons.log.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 异常事件统计上报管理器
 * 用于收集和管理异常事件的统计数据，支持批量上报和持久化存储
 * 特点：
 * 1. 支持事件收集和批量上报
 * 2. 数据持久化到本地文件
 * 3. 支持临时文件管理
 * 4. 支持数据分片上报
 * 5. 支持线程安全的事件记录
 */
public class ExceptionStatsReporter {
    /** 数据文件名 */
    private static final String dataFileName = CacheFiles.CacheFilePaths.eventStoreCache;
    /** 临时文件名 */
    private static final String tempFileName = CacheFiles.CacheFilePaths.eventStoreTemp;
    /** 线程状态标志 */
    private static final ThreadLocal threadFlag = new ThreadLocal<>();
    /** 应用上下文 */
    private Context context;

    /** 是否启用统计 */
    private AtomicBoolean enabled = new AtomicBoolean(true);

    /** 事件队列 */
    private final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();

    
    /** 队列大小计数 */
    private final AtomicInteger queueSize = new AtomicInteger(0);

    /** 缓存的统计数据 */
    private final AtomicReference cachedStats = new AtomicReference<>();
    /** 最后保存时间 */
    private final AtomicLong lastSaveTime = new AtomicLong(0L);
    /** 事件计数 */
    private final AtomicInteger eventCount = new AtomicInteger(0);
    /** 线程同步锁 */
    private final Object lock = new Object();

    /** 是否正在保存 */
    private final AtomicBoolean saving = new AtomicBoolean(false);
    /** 事件代码映射表 */
    private static final HashMap eventCodes = new HashMap<>();
    /** 丢弃事件计数 */
    private final AtomicInteger droppedCount = new AtomicInteger(0);
    /** 保存阈值 */
    private final AtomicInteger savedThreshold = new AtomicInteger(0);
    /** 定时任务 */
    private volatile ScheduledFuture scheduledTask;

    // 事件代码映射
    static {
        // Maps the integer types accepted by recordEvent to category codes; a type not in this
        // table is ignored. For example, recordEvent(1500, 3) stores the value "3" under category
        // "6".
        eventCodes.put(1100, "11");
        eventCodes.put(1500, "6");
        eventCodes.put(1502, "7");
        eventCodes.put(1505, "9");
        eventCodes.put(1501, "8");
        eventCodes.put(1614, "14");
        eventCodes.put(1104, "18");
        eventCodes.put(1112, "19");
    }

    /**
     * 将统计数据转换为字符串
     *
     * @param stats 统计数据JSON对象
     * @return 格式化的统计字符串
     */
    private String statsToString(JSONObject stats) {
        // Joins the entries as key_count pairs separated by "&", so {"3":2,"7":1} gives "3_2&7_1",
        // in the order the JSONObject yields its keys. A null or empty object, or an exception
        // while joining, gives "".
        if (stats == null || stats.length() == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        boolean isFirst = true;
        try {
            Iterator keys = stats.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                if (!isFirst) {
                    result.append("&");
                }
                isFirst = false;
                // A value that is not numeric falls back to 0 and is written as key_0.
                int value = stats.optInt(key, 0);
                result.append(key).append("_").append(value);
            }
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("convert stats err: "),"JEXS");
            return "";
        }
        return result.toString();
    }

    /**
     * 从JSON数据中提取统计数据映射
     *
     * @param json JSON数据对象
     * @return 事件类型到统计数据的映射
     */
    private HashMap extractDataMap(JSONObject json) {
        // Reads the file layout {"data":[{"exception_type":code,"stats":{value:count}}]} into a
        // map of category to a map of value to count. Items with no type or no stats object are
        // skipped, and an exception part way through returns the categories parsed up to that
        // point.
        HashMap dataMap = new HashMap<>();
        if (json == null) {
            return dataMap;
        }
        try {
            JSONArray dataArray = json.optJSONArray("data");
            if (dataArray == null) {
                return dataMap;
            }
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String type = item.optString("exception_type");
                JSONObject stats = item.optJSONObject("stats");
                if (TextUtils.isEmpty(type) || stats == null) {
                    continue;
                }
                HashMap statsMap = new HashMap<>();
                Iterator statsKeys = stats.keys();
                while (statsKeys.hasNext()) {
                    String key = (String) statsKeys.next();
                    int value = stats.optInt(key, 0);
                    statsMap.put(key, value);
                }
                dataMap.put(type, statsMap);
            }
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("extract data map err: "),"JEXS");
        }
        return dataMap;
    }

    /**
     * 获取统计数据缓存
     *
     * @return 统计数据映射
     */
    private HashMap getStatsCache() {
        // The first call reads the file. Later calls return the same map instance until saveBatch
        // or reportTask replaces it, so the file is not read again. If the read fails, an empty
        // map is cached and returned.
        HashMap cached = (HashMap)cachedStats.get();
        if (cached != null) {
            return cached;
        }
        try {
            JSONObject json = FileCache.readJson(dataFileName);
            if (json == null) {
                json = new JSONObject();
            }
            HashMap dataMap = extractDataMap(json);
            cachedStats.set(dataMap);
            return dataMap;
        } catch (Throwable e) {
            Logger2.warn("JEXS", StringUtils.newBuilder("get cache err: ").append(e.getMessage()).toString());
            HashMap emptyMap = new HashMap();
            cachedStats.set(emptyMap);
            return emptyMap;
        }
    }

    /**
     * 检查文件是否过大
     *
     * @return true:文件过大 false:文件正常
     */
    private boolean isFileTooLarge() {
        try {
            // The limit is 512 * 1024 = 524288 bytes. A larger file makes reportIfNeeded report
            // even when the interval has not passed.
            File file = new File(context.getFilesDir(), dataFileName);
            if (file.exists() && file.length() > 512 * 1024) {
                Logger2.warn("JEXS", "data too large: " + file.length() + " bytes, force report");
                return true;
            }
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("check file size err: "),"JEXS");
        }
        return false;
    }

    /**
     * 检查是否达到上报间隔
     *
     * @return true:达到间隔 false:未达到间隔
     */
    private boolean isReportIntervalReached() {
        try {
            // Without config 3101 the interval never counts as reached. updateSwitch also turns
            // stats off in that case.
            DataConfig config = ServerConfigManager.getInstance().getConfig(3101);
            if (config == null) {
                return false;
            }
            long lastReportTime = BaseCollector.getLastReportTime("JEXS");
            long currentTime = System.currentTimeMillis();
            long expireTime = config.getExpiredTime();
            // Math.abs makes a last-report time in the future count the same as one in the past.
            // For example, with an expiry of 3600000 ms and the last report two hours ago, this
            // returns true.
            return Math.abs(currentTime - lastReportTime) >= expireTime;
        } catch (Exception e) {
            SportHelpers.logFormattedInfo(e, StringUtils.newBuilder("check report interval error: "), "JEXS");
            return false;
        }
    }
    /**
     * 更新开关配置
     * 检查配置并更新启用状态
     */
    public void updateSwitch() {
        try {
            DataConfig config = ServerConfigManager.getInstance().getConfig(3101);
            // enabled starts as true, so events are recorded until the first call here finds no
            // config.
            enabled.set(config != null);
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("update switch err: "),"JEXS");
        }
    }

    /**
     * 将Map转换为JSON对象
     *
     * @param dataMap 数据映射
     * @return JSON对象
     */
    private JSONObject mapToJson(HashMap dataMap) {
        // Builds the same layout that extractDataMap reads. Categories with a null or empty map
        // are left out, as are null or non-positive counts. A category whose counts are all left
        // out still gets an item, with an empty stats object.
        JSONObject result = new JSONObject();
        if (dataMap == null || dataMap.isEmpty()) {
            return result;
        }
        try {
            JSONArray dataArray = new JSONArray();
            Set exceptionTypes = dataMap.keySet();
            for (Iterator typeIterator = exceptionTypes.iterator(); typeIterator.hasNext();) {
                String exType = (String)typeIterator.next();
                HashMap statsMap = (HashMap)dataMap.get(exType);
                if (statsMap == null || statsMap.isEmpty()) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("exception_type", exType);
                JSONObject statsJson = new JSONObject();
                Set resultKeys = statsMap.keySet();
                for (Iterator keyIterator = resultKeys.iterator(); keyIterator.hasNext();) {
                    String resultKey = (String)keyIterator.next();
                    Integer count = (Integer)statsMap.get(resultKey);
                    if (count != null && count.intValue() > 0) {
                        statsJson.put(resultKey, count);
                    }
                }
                item.put("stats", statsJson);
                dataArray.put(item);
            }
            result.put("data", dataArray);
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("convert map to json err: "),"JEXS");
        }
        return result;
    }

    /**
     * 添加统计数据
     * 将统计数据添加到队列中
     *
     * @param eventVal 事件值
     * @param eventCode 事件代码
     */
    public void addStat(String eventVal, String eventCode) {
        // Null or empty strings are rejected here, before the enabled check, so they never reach
        // the queue.
        if (TextUtils.isEmpty(eventVal) || TextUtils.isEmpty(eventCode)) {
            return;
        }
        try {
            if (!enabled.get()) {
                Logger2.debug("JEXS", "stats disabled");
                return;
            }

            StatEntry entry = new StatEntry(eventVal, eventCode);

            if (!queue.offer(entry)) {
                Logger2.warn("JEXS", "queue offer failed, dropped:" + droppedCount.incrementAndGet());
                return;
            }

            // queueSize is kept alongside the queue and is raised only after offer succeeds. A
            // drain can therefore poll an entry before its count is added, which lets queueSize go
            // briefly negative.
            int qSize = queueSize.incrementAndGet();

            long currentTime = System.currentTimeMillis();
            long timeSinceLastSave = currentTime - lastSaveTime.get();
            // eventCount counts the calls since the last resetCounters, and lastSaveTime marks
            // when that window started. lastSaveTime starts at 0, so the first event always takes
            // the immediate save path.
            int eventCnt = eventCount.incrementAndGet();

            // At 1000 or more queued entries the save always goes ahead. The warning fires only at
            // exactly 1000, or at a multiple of 5000 not already stored in savedThreshold, and
            // compareAndSet lets only one thread log a given size. For example, size 10000 with
            // threshold 5000 logs once and stores 10000.
            if (qSize >= 1000) {
                int threshold = savedThreshold.get();
                if ((qSize == 1000 || (qSize % 5000 == 0 && qSize != threshold))
                        && savedThreshold.compareAndSet(threshold, qSize)) {
                    Logger2.warn("JEXS", "queue full, size: " + qSize + ", trigger save");
                }
            } else if (qSize < 5 && eventCnt < 30 && timeSinceLastSave < 1000) {
                scheduleDrain();
                return;
            }

            triggerSave(qSize, eventCnt, timeSinceLastSave);
            // The counters are reset even when triggerSave returned early because a drain was
            // already running.
            resetCounters(currentTime);

        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("save data err: "),"JEXS");
        }
    }

    /**
     * 调度事件处理任务
     * 使用定时任务处理事件队列
     */
    private void scheduleDrain() {
        // Under lock, nothing is scheduled if a delayed drain is still pending or a drain is
        // running. When the timer fires it clears scheduledTask, then submits the drain only if it
        // wins the compare-and-set on saving. If a drain is running at that moment, the timer does
        // not try again.
        synchronized (lock) {
            if (scheduledTask != null && !scheduledTask.isDone()) {
                return;
            }

            if (saving.get()) {
                return;
            }

            scheduledTask = SdkThreadPoolManager.getInstance().schedule(new Runnable() {
                public void run() {
                    synchronized (lock) {
                        scheduledTask = null;
                    }

                    if (saving.compareAndSet(false, true)) {
                        SdkThreadPoolManager.getInstance().execute(queueDrainTask, SdkThreadPoolManager.TaskType.DEVICE_INFO);
                    }
                }
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 触发数据保存
     * 将数据保存到持久化存储
     *
     * @param qSize 队列大小
     * @param eventCnt 事件计数
     * @param timeSinceLastSave 距离上次保存的时间
     */
    private void triggerSave(int qSize, int eventCnt, long timeSinceLastSave) {
        // Only the caller that flips saving from false to true submits a drain; every other caller
        // returns.
        if (!saving.compareAndSet(false, true)) {
            return;
        }

        synchronized (lock) {
            // The pending delayed drain is cancelled because the immediate drain polls the same
            // queue. cancel(false) lets a timer body that is already running finish, and its
            // compare-and-set then fails because saving is already true.
            if (scheduledTask != null && !scheduledTask.isDone()) {
                scheduledTask.cancel(false);
                scheduledTask = null;
            }
        }

        SdkThreadPoolManager.getInstance().execute(queueDrainTask, SdkThreadPoolManager.TaskType.DEVICE_INFO);
        Logger2.debug("JEXS", "trigger save, qsize:" + qSize);
    }

    /**
     * 重置计数器
     * 在保存数据后重置计数器
     *
     * @param currentTime 当前时间
     */
    private void resetCounters(long currentTime) {
        // Starts a new counting window: the event count goes back to zero and the window starts at
        // the given time.
        eventCount.set(0);
        lastSaveTime.set(currentTime);
    }

    /**
     * 队列处理任务
     * 从队列中读取事件并保存到文件
     */
    private final Runnable queueDrainTask = new Runnable() {
        public void run() {
            // The result is ignored because every submitter has already set saving to true.
            saving.compareAndSet(false, true);
            boolean released = false;
            try {
                ArrayList batch = new ArrayList();
                int batchSize = 0;
                StatEntry entry;
                // Each run takes at most 5000 entries, and queueSize is lowered once for each
                // entry polled.
                while (batchSize < 5000 && (entry = (StatEntry)queue.poll()) != null) {
                    batch.add(entry);
                    queueSize.decrementAndGet();
                    batchSize++;
                }
                if (!batch.isEmpty()) {
                    Logger2.debug("JEXS", "queue poll count:" + batch.size());
                    saveBatch(batch);
                }
                if (!queue.isEmpty()) {
                    // saving is released before the follow-up drain because triggerSave and
                    // scheduleDrain both refuse while it is true. released then keeps the finally
                    // block from clearing a flag that the new drain may already hold.
                    saving.set(false);
                    released = true;
                    int remainingSize = queueSize.get();
                    // The count is clamped to 0 here because, as noted in addStat, polling can run
                    // ahead of the increment.
                    if (remainingSize < 0) {
                        queueSize.set(0);
                        remainingSize = 0;
                    }
                    // 500 or more remaining entries start another drain at once, and fewer are
                    // left for a drain 100 ms later.
                    if (remainingSize >= 500) {
                        triggerSave(remainingSize, 0, 0);
                    } else {
                        scheduleDrain();
                    }
                } else {
                    // Once the queue is empty, the threshold is cleared so the 1000 and
                    // 5000-multiple warnings can fire again.
                    savedThreshold.set(0);
                }
            } catch (Throwable e) {
                Logger2.warn("JEXS", "process bundles err: " + e.getMessage());
            } finally {
                // saving is cleared on every exit that has not already released it, including
                // after an exception.
                if (!released) {
                    saving.set(false);
                }
            }
        }
    };

    /**
     * 批量保存数据
     *
     * @param batch 数据批次
     */
    private void saveBatch(List batch) {
        // The cached inner maps are copied rather than changed, so cachedStats stays as it was
        // unless the file write succeeds. For example, a cache of {"6":{"3":2}} plus entries
        // ("3","6") and ("5","6") gives {"6":{"3":3,"5":1}}.
        if (batch == null || batch.isEmpty()) {
            return;
        }
        try {
            HashMap dataMap = getStatsCache();
            HashMap newDataMap = new HashMap();
            Set keySet = dataMap.keySet();
            for (Iterator iterator = keySet.iterator(); iterator.hasNext();) {
                String key = (String)iterator.next();
                HashMap subMap = (HashMap)dataMap.get(key);
                if (subMap != null && !subMap.isEmpty()) {
                    HashMap newSubMap = new HashMap(subMap);
                    newDataMap.put(key, newSubMap);
                }
            }
            int successCount = 0;
            int invalidCount = 0;
            for (Iterator batchIterator = batch.iterator(); batchIterator.hasNext();) {
                StatEntry rawItem = (StatEntry)batchIterator.next();
                if (rawItem == null) {
                    invalidCount++;
                    continue;
                }
                String eventVal = rawItem.value;
                String eventCode = rawItem.category;
                // Entries are grouped by category first, and within each category the value is the
                // counted key.
                if (TextUtils.isEmpty(eventCode) || TextUtils.isEmpty(eventVal)) {
                    invalidCount++;
                    continue;
                }
                successCount++;
                HashMap codeMap = (HashMap)newDataMap.get(eventCode);
                if (codeMap == null) {
                    codeMap = new HashMap();
                    newDataMap.put(eventCode, codeMap);
                }
                Integer currentCount = (Integer)codeMap.get(eventVal);
                int count = currentCount != null ? currentCount.intValue() : 0;
                codeMap.put(eventVal, Integer.valueOf(count + 1));
            }
            // A batch with no valid entries leaves both the file and the cache untouched.
            if (successCount == 0) {
                return;
            }
            JSONObject json = mapToJson(newDataMap);
            int totalCount = batch.size();
            HashMap categoryCountMap = new HashMap();
            for (Object obj : batch) {
                StatEntry entry = (StatEntry) obj;
                if (entry != null && !TextUtils.isEmpty(entry.category)) {
                    Integer count = (Integer) categoryCountMap.get(entry.category);
                    categoryCountMap.put(entry.category, Integer.valueOf(count == null ? 1 : count + 1));
                }
            }

            // On success the new map becomes the cache. On failure the cache and the file stay as
            // they were, and the valid entries are put back on the queue. Because the queue is
            // then not empty, the drain task schedules another try, and those entries are counted
            // when it runs.
            if (FileCache.saveJson(dataFileName, json)) {
                cachedStats.set(newDataMap);
                StringBuilder logBuilder = new StringBuilder("save ok, poll:").append(totalCount).append(", valid:").append(successCount);
                if (invalidCount > 0) {
                    logBuilder.append(", invalid:").append(invalidCount);
                }
                logBuilder.append(", final size= :").append(newDataMap.size());
                Logger2.debug("JEXS", logBuilder.toString());
            } else {
                int requeueCount = 0;
                for (Object obj : batch) {
                    StatEntry entry = (StatEntry) obj;
                    if (entry != null && !TextUtils.isEmpty(entry.category) && !TextUtils.isEmpty(entry.value)) {
                        // 直接使用相同的StatEntry对象重新入队，不做任何修改
                        if (queue.offer(entry)) {
                            requeueCount++;
                            queueSize.incrementAndGet();
                        }
                    }
                }
                StringBuilder logBuilder = new StringBuilder("save failed, poll:").append(totalCount).append(", valid:").append(successCount);
                if (invalidCount > 0) {
                    logBuilder.append(", invalid:").append(invalidCount);
                }
                logBuilder.append(", requeued:").append(requeueCount);
                if (requeueCount < successCount) {
                    logBuilder.append(", requeue failed:").append(successCount - requeueCount);
                }
                Logger2.warn("JEXS", logBuilder.toString());
            }
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("process data err: "),"JEXS");
        }
    }

    /**
     * 转换结果格式
     *
     * @param dataArray 数据数组
     */
    private void convertResults(JSONArray dataArray) {
        // Works on the array in place, so {"exception_type":"6","stats":{"3":2}} becomes
        // {"exception_type":"6","result":"3_2"}. Items with an empty stats object keep it
        // unchanged.
        if (dataArray == null) {
            return;
        }
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                JSONObject stats = item.optJSONObject("stats");
                if (stats != null && stats.length() > 0) {
                    String result = statsToString(stats);
                    item.put("result", result);
                    item.remove("stats");
                }
            }
        } catch (Throwable e) {
            StringUtils.logError(e,StringUtils.newBuilder("convert result err: "),"JEXS");
        }
    }

    /**
     * 报告任务
     * 执行数据上报操作
     */
    private final Runnable reportTask = new Runnable() {
        public void run() {
            try {
                // The file is moved to the temp name and the cache is emptied before upload, so
                // batches drained during the upload go into a new data file. If the copy or the
                // delete throws, the task stops without reporting.
                FileCache.copyFile(dataFileName, tempFileName);
                FileCache.deleteFile(dataFileName);
                cachedStats.set(new HashMap());
                Logger2.debug("JEXS", "file copied to temp");
            } catch (Throwable e) {
                Logger2.warn("JEXS", "file ops err: " + e.getMessage());
                return;
            }
            try {
                JSONObject json = FileCache.readJson(tempFileName);
                if (json == null) {
                    json = new JSONObject();
                }
                JSONArray dataArray = json.optJSONArray("data");
                if (dataArray == null) {
                    dataArray = new JSONArray();
                }
                // With no data the task returns, and this task does not delete the temp file.
                if (dataArray.length() == 0) {
                    Logger2.debug("JEXS", "no data to report");
                    return;
                }
                Logger2.debug("JEXS", "data types to report:" + dataArray.length());
                convertResults(dataArray);
                // Each element of the returned list is used as a JSONArray. Slices are numbered
                // from 1, each carries the total slice count, and each gets a random UUID as its
                // sequence.
                ArrayList partitions = ObjectUtils.splitArray(dataArray);
                if (partitions == null || partitions.isEmpty()) {
                    Logger2.debug("JEXS", "partition failed");
                    return;
                }
                Logger2.debug("JEXS", "report slices:" + partitions.size());
                int totalParts = partitions.size();
                for (int i = 0; i < totalParts; i++) {
                    JSONObject slice = new JSONObject();
                    JSONArray partitionArray = (JSONArray)partitions.get(i);
                    slice.put("slice_index", i + 1);
                    slice.put("slice_count", totalParts);
                    slice.put("data", partitionArray);
                    String sequence = UUID.randomUUID().toString();
                    slice.put("sequence", sequence);
                    SdkStateManager.getInstance().reportData(slice, "exception_stats");
                    Logger2.debug("JEXS", "report slice " + (i + 1) + "/" + totalParts);
                }
                // These steps run only after every slice has been handed to reportData.
                // BaseCollector's time is the one that isReportIntervalReached reads. If an
                // exception is thrown earlier, the temp file is not deleted by this task.
                KeyValueStore.getInstance().putLong("exception_report_mills", System.currentTimeMillis());
                FileCache.deleteFile(tempFileName);
                BaseCollector.setLastReportTime("JEXS");
                Logger2.debug("JEXS", "report completed");
            } catch (Throwable e) {
                StringUtils.logError(e,StringUtils.newBuilder("report err: "),"JEXS");
            }
        }
    };

    /** 单例持有者 */
    public static abstract class InstanceHolder {
        /**
         * The instance is created when the holder class is first initialised, which the JVM does
         * once and thread-safely on the first getInstance call.
         */
        private static final ExceptionStatsReporter instance = new ExceptionStatsReporter();

        public static ExceptionStatsReporter getInstance() {
            return instance;
        }
    }

    /** 获取单例实例 */
    public static ExceptionStatsReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    /** 构造函数 */
    private ExceptionStatsReporter() {
        // The context comes from AppContext when the instance is built, and isFileTooLarge uses it
        // to find the data file.
        this.context = AppContext.getContext();
    }

    /**
     * 记录事件
     * 根据事件类型记录对应的统计数据
     *
     * @param eventType 事件类型
     * @param value 事件值
     */
    public void recordEvent(int eventType, int value) {
        HashMap codes = eventCodes;
        // A type missing from eventCodes records nothing. Any value that is present is stored as
        // its decimal string.
        if (codes.containsKey(eventType)) {
            addStat(String.valueOf(value), (String)codes.get(eventType));
        }
    }

    /**
     * 检查当前线程的标志是否已置位
     *
     * @return true:已置位 false:未置位
     */
    private boolean isReporting() {
        // Returns false when the current thread has no value set, so the record methods that check
        // it then use their default category.
        Boolean flag = (Boolean) threadFlag.get();
        return flag != null && flag.booleanValue();
    }

    /**
     * 记录超时事件
     *
     * @param value 事件值
     */
    public void recordTimeout(Object value) {
        // String.valueOf turns a null argument into "null", which is still recorded as a value.
        // The same holds for the other record methods below.
        addStat(String.valueOf(value), "14");
    }

    /**
     * 如果需要则上报数据
     * 检查上报条件并执行上报
     */
    public void reportIfNeeded() {
        // Both checks run, and a report starts when either one passes. The upload runs on the
        // NETWORK pool, so this method returns without waiting for it.
        if (!enabled.get()) {
            Logger2.debug("JEXS", "stats disabled, skip report");
            return;
        }
        boolean intervalReached = isReportIntervalReached();
        boolean fileTooLarge = isFileTooLarge();

        if (intervalReached || fileTooLarge) {
            Logger2.debug("JEXS", "start report");
            SdkThreadPoolManager.getInstance().execute(reportTask, SdkThreadPoolManager.TaskType.NETWORK);
        }
    }

    /**
     * Records the value under category "18", the same code that recordEvent uses for type 1104.
     */
    public void recordError(Object value) {
        addStat(String.valueOf(value), "18");
    }

    /**
     * Records the value under category "19", the same code that recordEvent uses for type 1112.
     */
    public void recordWarning(Object value) {
        addStat(String.valueOf(value), "19");
    }

    /**
     * Records the value under category "11", the same code that recordEvent uses for type 1100.
     */
    public void recordFailure(Object value) {
        addStat(String.valueOf(value), "11");
    }

    public void recordException(Object value) {
        // Uses category "16" when the current thread's flag is set, and "8" otherwise.
        addStat(String.valueOf(value), isReporting() ? "16" : "8");
    }

    public void recordFlagged(Object value) {
        // Uses category "15" when the current thread's flag is set, and "9" otherwise.
        addStat(String.valueOf(value), isReporting() ? "15" : "9");
    }

    public void recordNetworkError(Object value) {
        // Records the value under category "7", the same code that recordEvent uses for type 1502.
        addStat(String.valueOf(value), "7");
    }

    public void recordBlock(Object value) {
        // Records the value under category "10", a code that no recordEvent type maps to.
        addStat(String.valueOf(value), "10");
    }

    public void recordAppEvent(Object value) {
        // Records the value under category "20", a code that no recordEvent type maps to.
        addStat(String.valueOf(value), "20");
    }

    public void recordDelay(Object value) {
        // Records the value under category "6", the same code that recordEvent uses for type 1500.
        addStat(String.valueOf(value), "6");
    }

    public void recordLaunch(Object value) {
        // Records the value under category "4", a code that no recordEvent type maps to.
        addStat(String.valueOf(value), "4");
    }

    /**
     * An immutable queue item. saveBatch groups items by category and counts how many times each
     * value appears, and a failed save puts the same objects back on the queue.
     */
    public static class StatEntry {
        public final String value;
        public final String category;

        public StatEntry(String value, String category) {
            this.value = value;
            this.category = category;
        }
    }
}
