/*
 * Schedules data collection for subclasses, each identified by the tag from getTag and doing its
 * work in doCollect or onCollect. The three public entry points all lead to scheduleCollect, which
 * builds a Runnable and asks DataCollectionController for a count, interval and delay for that
 * tag. It then runs the task on SdkThreadPoolManager, either at once or after the delay. Static
 * helpers read and write millisecond timestamps in KeyValueStore, keyed by the given string
 * itself, so report times and biz times share one key space. Every step catches exceptions and
 * logs them instead of throwing.
 */
package cn.jiguang.commons.collect;

import cn.jiguang.commons.location.KeyValueStore;
import cn.jiguang.commons.data.DataCollectionController;
import cn.jiguang.commons.logging.Logger2;
import cn.jiguang.commons.threadpool.SdkThreadPoolManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class BaseCollector {
    public abstract String getTag();
    public abstract void doCollect(boolean forceReport);

    /**
     * Returns 0 when no timestamp is stored or the store fails. A null bizType becomes the key
     * "null" through string concatenation.
     */
    public static long getLastBizTime(String bizType) {
        try {
            return KeyValueStore.getInstance().getLong(bizType + "", 0L);
        } catch (Exception e) {
            Logger2.e("JCommon", "get last biz time failed: " + e.getMessage());
            return 0L;
        }
    }

    public static long getLastReportTime(String typeStr) {
        try {
            return KeyValueStore.getInstance().getLong(typeStr + "", 0L);
        } catch (Exception e) {
            Logger2.e("JCommon", "get last report time failed: " + e.getMessage());
            return 0L;
        }
    }

    /**
     * Writes the current wall-clock time. recordBizTime writes to the same store, so passing the
     * same string to both overwrites one entry.
     */
    public static void setLastReportTime(String typeStr) {
        try {
            KeyValueStore.getInstance().putLong(typeStr + "", System.currentTimeMillis());
        } catch (Exception e) {
            Logger2.e("JCommon", "set last report time failed: " + e.getMessage());
        }
    }

    public void recordBizTime(String bizType) {
        try {
            long time = System.currentTimeMillis();
            KeyValueStore.getInstance().putLong(bizType + "", time);
        } catch (Exception e) {
            Logger2.e("JCommon", "record biz time failed: " + e.getMessage());
        }
    }

    /**
     * Runs with forceReport false and no data, so the task ends up in doCollect(false).
     */
    public void collect(SdkThreadPoolManager.TaskType taskType) {
        scheduleCollect(taskType, false, null);
    }

    /**
     * Unlike collect, this passes forceReport true.
     */
    public void collectAsync(SdkThreadPoolManager.TaskType taskType) {
        scheduleCollect(taskType, true, null);
    }

    /**
     * A non-null data sends the task to onCollect instead of doCollect. A null data falls back to
     * doCollect(true).
     */
    public void collectWithData(SdkThreadPoolManager.TaskType taskType, JSONObject data) {
        scheduleCollect(taskType, true, data);
    }

    /**
     * Does nothing by default, so collectWithData has no effect unless a subclass overrides this.
     */
    public void onCollect(boolean forceReport, JSONObject data) {
    }

    private void scheduleCollect(SdkThreadPoolManager.TaskType taskType, boolean forceReport, JSONObject data) {
        try {
            String tag = getTag();
            Runnable collectTask = createCollectTask(tag, forceReport, data);
            scheduleTask(tag, taskType, collectTask);
        } catch (Exception e) {
            Logger2.e("JCommon", "schedule collect failed, err:" + e.getMessage());
        }
    }

    /**
     * Example: a computed delay of 0 or less submits the task at once. A delay of 5000 schedules a
     * wrapper that submits the task to the pool of type pType 5000 ms later.
     */
    private void scheduleTask(String pTag, final SdkThreadPoolManager.TaskType pType, final Runnable taskRunnable) {
        try {
            int count = DataCollectionController.getInstance().getCount(pTag);
            long interval = DataCollectionController.getInstance().getInterval(pTag);
            long delay = DataCollectionController.getInstance().computeDelay(pTag, count, interval);
            
            // Run right away when no delay is due, otherwise hand the task to the pool after the delay
            if (delay <= 0) {
                SdkThreadPoolManager.getInstance().execute(taskRunnable, pType);
            } else {
                // The wrapper submits the task when it runs, so the task still lands on a pool of
                // the requested type rather than running on the scheduler's thread.
                Runnable delayedTask = new Runnable() {
                    @Override
                    public void run() {
                        SdkThreadPoolManager.getInstance().execute(taskRunnable, pType);
                    }
                };
                SdkThreadPoolManager.getInstance().schedule(delayedTask, delay, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            Logger2.e("JCommon", "schedule task failed, tag:" + pTag + ", err:" + e.getMessage());
        }
    }

    private Runnable createCollectTask(final String tag, final boolean forceReport, final JSONObject data) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    DataCollectionController controller = DataCollectionController.getInstance();
                    // The count is only logged here and does not change which method runs.
                    int count = controller.getCount(tag);
                    Logger2.d("TopicManager", tag + "" + count);
                    if (data == null) {
                        doCollect(forceReport);
                    } else {
                        onCollect(forceReport, data);
                    }
                } catch (Exception e) {
                    Logger2.e("JCommon", "collect task failed, tag:" + tag + ", err:" + e.getMessage());
                }
            }
        };
    }
}
