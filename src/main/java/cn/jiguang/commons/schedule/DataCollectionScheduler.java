/*
 * Runs a periodic collection heartbeat. It owns one PeriodicTaskScheduler with a 285000 ms
 * interval and main-thread callbacks. On each tick it flushes Logger2, asks ServerConfigManager
 * for the config and, once the config callback fires, calls TopicManager.onHeartbeat. Its own
 * SchedulerState tracks the underlying scheduler: start and stop change it by compare-and-set
 * before forwarding the call, and the started and stopped callbacks set it again when the
 * scheduler reports back.
 */
package cn.jiguang.commons.schedule;

import app.util.MiscHelpers;
import cn.jiguang.commons.config.ConfigCallback;
import cn.jiguang.commons.config.ServerConfigManager;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.model.ConfigSnapshot;
import cn.jiguang.commons.topic.TopicManager;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Data collection scheduler
 * Manages periodic data collection.
 */
public class DataCollectionScheduler {
    private final PeriodicTaskScheduler scheduler;
    /**
     * Set to RUNNING or STOPPED by start, stop and the scheduler callbacks; isRunning reads it.
     */
    private final AtomicReference<SchedulerState> state;

    private DataCollectionScheduler() {
        // The state is set before the scheduler and its callbacks are created, because those
        // callbacks call setState on this object.
        this.state = new AtomicReference<>(SchedulerState.STOPPED);
        this.scheduler = createScheduler();
        registerCallbacks();
        Logger2.info("DataCollectionScheduler", "datacollectionscheduler initialized:" + 285000 + "ms");
    }

    public static DataCollectionScheduler getInstance() {
        return SchedulerHolder.getInstance();
    }

    private PeriodicTaskScheduler createScheduler() {
        // 285000 ms lies inside the scheduler's 30000–300000 ms clamp, so it is used unchanged.
        // Passing false routes every callback through the main-thread Handler, so the handlers
        // below run on the main thread.
        return new PeriodicTaskScheduler(285000, false);
    }

    private void registerCallbacks() {
        scheduler.setCallback(new PeriodicTaskScheduler.TaskCallback() {
            @Override
            public void onTask(long timestamp) {
                // Logger2.flush runs on every tick, before the config fetch starts.
                Logger2.flush();
                handleTick(DataCollectionScheduler.this);
            }

            @Override
            public void onStarted() {
                handleStarted(DataCollectionScheduler.this);
            }

            @Override
            public void onStopped() {
                handleStopped(DataCollectionScheduler.this);
            }

            @Override
            public void onError(String error) {
                Logger2.error("DataCollectionScheduler", "data collection scheduler error:" + error);
            }
        });
    }

    private static void handleTick(final DataCollectionScheduler timer) {
        timer.runScheduledTask();
    }

    private void runScheduledTask() {
        Logger2.info("DataCollectionScheduler", "performing scheduled task");
        try {
            // TopicManager.onHeartbeat runs only after fetchConfig delivers a snapshot, so a tick
            // whose config never arrives collects nothing. The snapshot itself is not read here.
            ServerConfigManager.getInstance().fetchConfig(new ConfigCallback<ConfigSnapshot>() {
                @Override
                public void onResult(ConfigSnapshot snapshot) {
                    Logger2.info("DataCollectionScheduler", "config ready, executing data collection");
                    try {
                        TopicManager.getInstance().onHeartbeat();
                    } catch (Exception err) {
                        // Failures inside the config callback are caught here, because the
                        // callback may run after the outer try block has already returned.
                        MiscHelpers.logErrorWithBuilder(err, new StringBuilder("error executing topic after config completion:"), "DataCollectionScheduler", err);
                    }
                }
            });

        } catch (Exception err) {
            MiscHelpers.logErrorWithBuilder(err, new StringBuilder("error in scheduled task:"), "DataCollectionScheduler", err);
        }
    }

    private static void handleStarted(final DataCollectionScheduler timer) {
        timer.markStarted();
    }

    private void markStarted() {
        Logger2.info("DataCollectionScheduler", "data collection scheduler started");
        // Usually this changes nothing, because start already set RUNNING; setState logs only when
        // the value actually changes.
        setState(SchedulerState.RUNNING);
    }

    private void setState(SchedulerState newState) {
        // getAndSet returns the previous value atomically, so when several callers set the same
        // state only the one that actually changes it logs.
        SchedulerState oldState = state.getAndSet(newState);
        if (oldState != newState) {
            Logger2.info("DataCollectionScheduler", "scheduler state changed:" + oldState + " to " + newState);
        }
    }

    private static void handleStopped(final DataCollectionScheduler timer) {
        timer.markStopped();
    }

    private void markStopped() {
        Logger2.info("DataCollectionScheduler", "data collection scheduler stopped");
        setState(SchedulerState.STOPPED);
    }

    // Start scheduler
    public void start() {
        // Read, then compare-and-set: if another thread changes the state between the read and the
        // CAS, the CAS fails and scheduler.start is not called.
        SchedulerState current = state.get();
        if (current == SchedulerState.RUNNING) {
            Logger2.info("DataCollectionScheduler", "data collection scheduler already running");
            return;
        }
        if (state.compareAndSet(current, SchedulerState.RUNNING)) {
            Logger2.info("DataCollectionScheduler", "starting data collection scheduler");
            scheduler.start();
        } else {
            Logger2.info("DataCollectionScheduler", "failed to start scheduler, state changed");
        }
    }

    // Stop scheduler
    public void stop() {
        SchedulerState current = state.get();
        if (current == SchedulerState.STOPPED) {
            Logger2.info("DataCollectionScheduler", "data collection scheduler already stopped");
            return;
        }
        // Same pattern as start. STOPPED is recorded before the underlying scheduler is asked to
        // stop, and onStopped sets it again later.
        if (state.compareAndSet(current, SchedulerState.STOPPED)) {
            Logger2.info("DataCollectionScheduler", "stopping data collection scheduler");
            scheduler.stop();
        } else {
            Logger2.info("DataCollectionScheduler", "failed to stop scheduler, state changed");
        }
    }

    // Whether running
    public boolean isRunning() {
        return state.get() == SchedulerState.RUNNING;
    }

    // Scheduler state
    public enum SchedulerState {
        STOPPED,
        RUNNING,
        ERROR
    }

    public static abstract class SchedulerHolder {
        /**
         * Building the instance creates and wires the PeriodicTaskScheduler but does not start it;
         * start must be called before any tick runs.
         */
        private static final DataCollectionScheduler INSTANCE = new DataCollectionScheduler();

        public static DataCollectionScheduler getInstance() {
            return INSTANCE;
        }
    }
}
