/*
 * Decides, per numeric config id, whether a collection may run now and how long a scheduled task
 * should wait. The public checks first require SDK authentication and the user config switch, then
 * fetch the server DataConfig and apply register protection, foreground, frequency and count
 * checks in that order, stopping at the first failure. shouldCollectData and shouldCollectTopic
 * report each rejection or pass to ExceptionStatsReporter as an event code. Frequency and count
 * checks keep mutable per-id state in controlStates, which getControlState creates on demand and
 * threads share, so a passing check also uses up quota. The single instance is reached through
 * getInstance.
 */
package cn.jiguang.commons.data;

import app.helpers.AppUtils;

import text.StringUtils;

import cn.jiguang.commons.stats.ExceptionStatsReporter;
import cn.jiguang.commons.location.MapCompatUtils;
import cn.jiguang.commons.collect.BaseCollector;
import cn.jiguang.commons.config.CacheType;
import cn.jiguang.commons.config.ServerConfigManager;
import cn.jiguang.commons.config.UserConfigManager;
import cn.jiguang.commons.model.CacheValue;
import cn.jiguang.commons.model.DataConfig;
import cn.jiguang.commons.log.Logger2;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据收集统一控制器
 * 负责处理所有关于数据收集的控制判断，包括：
 * 1. 配置的启用检查与注册保护期检查
 * 2. 前台后台状态检查
 * 3. 收集频率控制
 * 4. 收集次数限制
 *
 */
public class DataCollectionController {

    /**
     * 注册保护期至少为7天的配置ID
     */
    private List priorityIds;
    /**
     * 本次启动进程内已经计算过冷启动延迟的tag
     */
    private List seenTags;
    /**
     * Copy of CacheType.allIds taken once when init runs.
     */
    private List configIds;
    /**
     * 存储每个配置ID的控制状态，包括：
     * - lastCollectTime: 上次收集时间
     * - collected: 是否已收集过(用于freq=-1的情况)
     * - collectCount: 收集次数统计
     */
    private ConcurrentHashMap controlStates;

    /**
     * Returns the instance held by InstanceHolder; it is built, with init run, when the holder
     * class is first initialized.
     */
    public static DataCollectionController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 检查收集次数限制
     *
     * @param config 数据配置
     * @return true表示未达到次数上限(可以收集)，false表示已达到上限(不应收集)
     */
    private boolean checkCount(int scd, DataConfig config) {
        // A limit of zero or below means no cap; it passes at once and creates no control state.
        long collectCount = config.getCollectCount();
        if (collectCount <= 0) {
            return true;
        }

        final CacheValue controlState = getControlState(scd, config);
        // Locking the shared state makes the read, compare and increment one step, so two threads
        // cannot both take the last slot. Example: a limit of 3 allows calls one to three, leaving
        // the count at 3, and rejects the fourth without incrementing.
        synchronized (controlState) {
            final int currentCount = controlState.collectCount;
            if (currentCount >= collectCount) {
                Logger2.info("DataCollectionController", "scd:" + scd + " count limited:" + controlState.collectCount + "/" + collectCount);
                return false;
            }

            controlState.collectCount = currentCount + 1;
            Logger2.info("DataCollectionController", "scd:" + scd + " count check ok:" + controlState.collectCount + "/" + collectCount);
            return true;
        }
    }

    private boolean checkForeground(DataConfig config) {
        // In the foreground the check passes; in the background it passes only when the config's
        // backgroundState is nonzero.
        boolean isForeground = SdkStateManager.getInstance().isForeground();
        Logger2.info("DataCollectionController", "fg check:" + isForeground);
        if (isForeground) {
            return true;
        }

        int backgroundState = config.getBackgroundState();
        return backgroundState != 0;
    }

    private void init() {
        // Runs once, from the private constructor; the id 1106 in priorityIds later gets at least
        // seven days of register protection.
        configIds = new ArrayList(CacheType.allIds);
        seenTags = new ArrayList();
        controlStates = new ConcurrentHashMap();
        priorityIds = new ArrayList();
        priorityIds.add(1106);
    }

    /**
     * forced skips every server-config check and passes. Otherwise the checks stop at the first
     * failure, so state used by later checks is touched only when earlier ones pass.
     * checkFrequency stores the new collect time before checkCount runs, so a count rejection
     * still starts a new frequency window. Any throwable gives false.
     */
    private boolean shouldCollectFromService(int scd, boolean forced) {
        try {
            if (forced) {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3009);
                return true;
            }

            final DataConfig dataConfig = ServerConfigManager.getInstance().getConfig(scd);
            // A missing server config is treated as disabled for this id.
            if (dataConfig == null) {
                Logger2.info("DataCollectionController", "scd:" + scd + " disabled");
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3010);
                return false;
            } else if (isInRegisterProtection(dataConfig)) {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3011);
                return false;
            } else if (!checkForeground(dataConfig)) {
                Logger2.info("DataCollectionController", "scd:" + scd + " not fg");
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3012);
                return false;
            } else if (!checkFrequency(scd, dataConfig)) {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3013);
                return false;
            } else if (!checkCount(scd, dataConfig)) {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3014);
                return false;
            } else {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3015);
                return true;
            }
        } catch (Throwable throwable) {
            StringUtils.logError(throwable, StringUtils.newBuilder("shouldCollectDataFromService failed: "), "DataCollectionController");
            return false;
        }
    }

    /**
     * Adds the config's cold-start delay only the first time a tagType is seen in this process;
     * later calls add zero. Example: a cold delay of 30000 ms and a delay of 5000 ms give 35000 ms
     * on the first call and 5000 ms afterwards. When there is no config, delay comes back
     * unchanged and the tag is not marked, so its cold delay can still apply on a later call. An
     * exception also returns delay.
     */
    public long calcTaskDelay(String tagType, int scd, long delay) {
        try {
            final DataConfig config = ServerConfigManager.getInstance().getConfig(scd);
            if (config == null) {
                Logger2.info("DataCollectionController", "tag:" + tagType + " scd:" + scd + " no config, delay:" + (delay / 1000) + "s");
                return delay;
            }

            long coldStartDelay = config.getCoolStartCollectDelay();
            // Contains-then-add runs under the list's lock, so only one caller per tag receives
            // the cold delay.
            synchronized (seenTags) {
                if (seenTags.contains(tagType)) {
                    coldStartDelay = 0;
                } else {
                    seenTags.add(tagType);
                }
            }

            final long totalDelay = coldStartDelay + delay;
            Logger2.info("DataCollectionController", "tag:" + tagType + " scd:" + scd + " calc delay:" +
                    (totalDelay / 1000) + "s (cold:" + (coldStartDelay / 1000) +
                    "s + extra:" + (delay / 1000) + "s)");
            return totalDelay;
        } catch (Exception e) {
            AppUtils.logException(e, new StringBuilder().append("calc task delay failed, tag:").append(tagType).append(" scd:").append(scd).append(", err:"), "DataCollectionController");
            return delay;
        }
    }

    /**
     * Returns a Boolean object and records no events. checkSdkAuthStatus gates the user config
     * switch. Because && binds tighter than ||, the id is rejected when skipIfForeground is set
     * and the app is in the background, or when either of the last two flags is set and
     * checkFrequency fails. checkCount is not called here. A passing checkFrequency still stores
     * the collect time, so this call uses up the frequency window that later shouldCollectData
     * calls would see.
     */
    public Object shouldCollectDataAll(int scd, boolean checkSdkAuthStatus, boolean checkProtectionTime, boolean skipIfForeground, boolean skipIfCacheValid, boolean skipIfRecentlyCollected) {
        try {
            if (!SdkStateManager.getInstance().isAuthenticated()) {
                Logger2.info("TopicManager", " scd:" + scd + " disabled use no auth");
                return Boolean.FALSE;
            }

            if (checkSdkAuthStatus && !UserConfigManager.getInstance().isConfigEnabled(scd)) {
                return Boolean.FALSE;
            }

            final DataConfig dataConfig = ServerConfigManager.getInstance().getConfig(scd);
            if (dataConfig == null) {
                Logger2.info("DataCollectionController", "scd:" + scd + " disabled");
                return Boolean.FALSE;
            } else if (checkProtectionTime && isInRegisterProtection(dataConfig)) {
                return Boolean.FALSE;
            } else if (skipIfForeground && !checkForeground(dataConfig) || (skipIfCacheValid || skipIfRecentlyCollected) && !checkFrequency(scd, dataConfig)) {
                return Boolean.FALSE;
            } else {
                return Boolean.TRUE;
            }
        } catch (Throwable throwable) {
            StringUtils.logError(throwable, StringUtils.newBuilder("shouldCollectData all enable failed: "), "DataCollectionController");
            return Boolean.FALSE;
        }
    }

    /**
     * Authentication and the user switch are checked even when forced; forced only bypasses the
     * server-config checks in shouldCollectFromService.
     */
    public boolean shouldCollectData(int scd, boolean forced) {
        try {
            if (!SdkStateManager.getInstance().isAuthenticated()) {
                Logger2.info("TopicManager", " scd:" + scd + " disabled use no auth");
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3007);
                return false;
            }

            if (!UserConfigManager.getInstance().isConfigEnabled(scd)) {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3008);
                return false;
            }

            return shouldCollectFromService(scd, forced);
        } catch (Throwable throwable) {
            StringUtils.logError(throwable, StringUtils.newBuilder("shouldCollectData failed: "), "DataCollectionController");
            return false;
        }
    }

    /**
     * Maps the topic to an id, then applies authentication, the user switch, the config and
     * register protection. Finally it compares currentTime with the topic's last business time
     * from BaseCollector. Foreground, frequency and count checks are skipped, and controlStates is
     * left untouched.
     */
    public boolean shouldCollectTopic(String topic, long currentTime) {
        int scd = getConfigId(topic);
        if (scd == -1) {
            Logger2.info("TopicManager", topic + " no config mapping found, result:skip");
            return false;
        }

        try {
            if (!SdkStateManager.getInstance().isAuthenticated()) {
                Logger2.info("TopicManager", topic + " scd:" + scd + " disabled use no auth. result:skip");
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3007);
                return false;
            }

            if (!UserConfigManager.getInstance().isConfigEnabled(scd)) {
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3008);
                return false;
            }

            final DataConfig dataConfig = ServerConfigManager.getInstance().getConfig(scd);
            if (dataConfig == null) {
                Logger2.info("TopicManager", topic + " scd:" + scd + " disabled, result:skip");
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3010);
                return false;
            } else if (isInRegisterProtection(dataConfig)) {
                Logger2.info("TopicManager", topic + " scd:" + scd + " disabled in rpp, result:skip");
                ExceptionStatsReporter.getInstance().recordEvent(scd, 3011);
                return false;
            } else {
                final long lastTime = BaseCollector.getLastBizTime(topic);
                // An interval of zero or below falls back to one day, 86,400,000 ms.
                final long interval = dataConfig.getCollectInterval() > 0 ? dataConfig.getCollectInterval() : 24 * 60 * 60 * 1000;

                // A last time of zero is taken as never collected, so collection is allowed at
                // once.
                if (lastTime == 0) {
                    Logger2.info("TopicManager", topic + " scd:" + scd + " interval check: first, result:allow");
                    ExceptionStatsReporter.getInstance().recordEvent(scd, 3015);
                    return true;
                }

                // The comparison is strict: with a one-day interval, exactly 86,400,000 ms elapsed
                // is still skipped. abs makes a last time that lies in the future count as elapsed
                // time too.
                boolean result = Math.abs(currentTime - lastTime) > interval;
                long elapsed = Math.abs(currentTime - lastTime) / 1000;
                long limit = interval / 1000;

                if (result) {
                    Logger2.info("TopicManager", topic + " scd:" + scd + " interval check: elapsed:" + elapsed + "s, limit:" + limit + "s, result:allow");
                    ExceptionStatsReporter.getInstance().recordEvent(scd, 3015);
                } else {
                    Logger2.info("TopicManager", topic + " scd:" + scd + " interval check: elapsed:" + elapsed + "s, limit:" + limit + "s, result:skip");
                    ExceptionStatsReporter.getInstance().recordEvent(scd, 3016);
                }
                return result;
            }
        } catch (Throwable throwable) {
            StringUtils.logError(throwable, StringUtils.newBuilder("shouldCollectTopic failed: "), "DataCollectionController");
            return false;
        }
    }

    /**
     * Returns -1 for a topic absent from CacheType.nameToId, which shouldCollectTopic treats as a
     * skip.
     */
    public int getConfigId(String topic) {
        final Integer scd = (Integer) CacheType.nameToId.get(topic);
        if (scd != null) {
            return scd.intValue();
        }
        return -1;
    }

    public boolean shouldCollect(int scd) {
        return shouldCollectData(scd, false);
    }

    public long getLastTime(String topic) {
        // Gives 0 when CacheType.timeMap has no entry for the topic.
        final Long time = (Long) CacheType.timeMap.get(topic);
        return time != null ? time.longValue() : 0L;
    }

    public boolean isInRegisterProtection(DataConfig config) {
        final int configId = config.getId();

        // Priority ids get at least seven days (604,800,000 ms) of protection; a resulting
        // protection time of zero or less means not protected.
        long protectionTime = config.getRegisterProtectionTime();
        if (priorityIds.contains(configId)) {
            protectionTime = Math.max(protectionTime, 7 * 24 * 60 * 60 * 1000L);
        }
        if (protectionTime <= 0L) {
            return false;
        }

        // A time from getRtime of zero or less counts as inside protection, so collection waits
        // until that time is known.
        long serverTime = SdkStateManager.getInstance().getRtime();
        if (serverTime <= 0) {
            Logger2.info("DataCollectionController", "scd:" + configId + " server time <=0," + "value=" + serverTime + "result: in rpp");
            return true;
        }

        final long currentTime = System.currentTimeMillis();
        final long timeDiff = Math.abs(currentTime - serverTime);
        final long diffSeconds = timeDiff / 1000;
        final long requiredSeconds = protectionTime / 1000;

        // Example: with one day configured and a getRtime value ten hours back, 36,000,000 ms is
        // below 86,400,000 ms, so the id is protected. Because of abs, a time ahead of the local
        // clock is measured the same way.
        final boolean inProtection = timeDiff < protectionTime;
        if (inProtection) {
            Logger2.info("DataCollectionController", "scd:" + configId + " elapsed:" + diffSeconds + "s, limit:" + requiredSeconds + "s, result: in rpp");
        }
        return inProtection;
    }

    /**
     * 检查控制频率
     */
    private boolean checkFrequency(int scd, DataConfig config) {
        // methodFreq 0 allows every call and creates no state. -1 allows one call per control
        // state. A positive value is the minimum gap in ms between allowed calls. Any other
        // negative value falls through to allow.
        final int methodFreq = config.getMethodFreq();
        if (methodFreq == 0) {
            Logger2.info("DataCollectionController", "scd:" + scd + " freq 0");
            return true;
        }

        final CacheValue controlState = getControlState(scd, config);
        final long currentTime = System.currentTimeMillis();

        if (methodFreq == -1) {
            // compareAndSet lets exactly one caller flip collected to true, so concurrent first
            // calls cannot both pass.
            if (controlState.collected.compareAndSet(false, true)) {
                Logger2.info("DataCollectionController", "scd:" + scd + " freq -1 check ok");
                return true;
            }
            Logger2.info("DataCollectionController", "scd:" + scd + " freq -1 collected");
            return false;
        }

        if (methodFreq > 0) {
            synchronized (controlState) {
                // lastCollectTime starts at 0, so the first check sees a huge gap and passes.
                // Example: with freq 60000, a last time 45000 ms ago is rejected; at 60000 ms or
                // more the check passes and stores now as the new last time.
                final long elapsedMs = Math.abs(currentTime - controlState.lastCollectTime);
                final long elapsed = elapsedMs / 1000;
                final long limit = methodFreq / 1000;
                if (elapsedMs < methodFreq) {
                    Logger2.info("DataCollectionController", "scd:" + scd + " freq check: elapsed:" + elapsed + "s, limit:" + limit + "s, result:skip");
                    return false;
                }

                controlState.lastCollectTime = currentTime;
                Logger2.info("DataCollectionController", "scd:" + scd + " freq check: elapsed:" + elapsed + "s, limit:" + limit + "s, result:allow");
                return true;
            }
        }

        return true;
    }

    /**
     * 获取或创建配置的控制状态
     */
    private CacheValue getControlState(int scd, DataConfig config) {
        // Returns the state already stored for scd, or stores one made by the factory with time
        // and count at zero. State is keyed by scd alone.
        return (CacheValue) MapCompatUtils.getOrCompute(controlStates, Integer.valueOf(scd), new MapCompatUtils.ValueFactory2() {
            @Override
            public Object create() {
                return createState();
            }

            public CacheValue createState() {
                Logger2.info("DataCollectionController", StringUtils.newBuilder("create control state:").append(scd).toString());
                final CacheValue controlState = new CacheValue();
                controlState.lastCollectTime = 0L;
                controlState.collectCount = 0;
                return controlState;
            }
        });
    }

    /**
     * Only InstanceHolder constructs the controller.
     */
    private DataCollectionController() {
        init();
    }

    public abstract static class InstanceHolder {
        /**
         * The JVM initializes the holder class once, with thread safety, on first access, so every
         * caller shares this one instance.
         */
        private static final DataCollectionController instance = new DataCollectionController();

        public static DataCollectionController getInstance() {
            return instance;
        }
    }
}
