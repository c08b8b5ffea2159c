/*
 * Repeats a callback at a fixed interval using two threads. A main-looper Handler serialises
 * start, stop and callback delivery, and a dedicated HandlerThread runs the timing loop. start and
 * stop send messages 2 and 3 to the main thread, where startTask and stopTask flip running and
 * post startRunnable or stopRunnable to the worker. startRunnable announces onStarted and fires
 * the first tick at once, and each tick (runTask) posts triggerRunnable again intervalMs later for
 * as long as running stays true. Notifications reach the TaskCallback as message 4 on the main
 * thread or, when useAsyncCallback is set, as runnables on SdkThreadPoolManager; a callback set
 * after start misses the events already sent.
 */
package cn.jiguang.commons.schedule;

import app.util.MiscHelpers;
import cn.jiguang.commons.log.Logger2;
import cn.jiguang.commons.threadpool.SdkThreadPoolManager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Periodic task scheduler.
 */
public class PeriodicTaskScheduler {
    /**
     * Main-looper Handler that receives message 2 (start), message 3 (stop) and message 4 (deliver
     * a TaskMessage to the callback).
     */
    private final Handler mainHandler;
    /**
     * Runs triggerRunnable, startRunnable and stopRunnable one at a time on workerThread, so ticks
     * never overlap each other.
     */
    private final Handler workerHandler;
    private final HandlerThread workerThread;
    private final SdkThreadPoolManager dispatcher;
    private volatile TaskCallback callback;
    private volatile long intervalMs;
    /**
     * running reflects the actual loop: startTask and stopTask flip it on the main thread, and
     * startRunnable clears it on failure. startRequested only stops repeated public start and stop
     * calls from sending duplicate messages.
     */
    private final AtomicBoolean running;
    private final AtomicBoolean startRequested;
    /**
     * Statistics counters. errorCount grows on callback failures, on task-handling errors and when
     * a tick finds the worker thread dead.
     */
    private final AtomicLong invocationCount = new AtomicLong(0);
    private final AtomicLong lastTriggerTime = new AtomicLong(0);
    private final AtomicLong totalExecutionTime = new AtomicLong(0);
    private final AtomicLong errorCount = new AtomicLong(0);
    private volatile boolean useAsyncCallback;

    /**
     * Each run of this runnable is one tick; runTask posts it again on workerHandler to schedule
     * the next one.
     */
    private final Runnable triggerRunnable = new Runnable() {
        @Override
        public void run() {
            executeTask(PeriodicTaskScheduler.this);
        }
    };
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (callback != null) {
                    if (useAsyncCallback) {
                        dispatcher.execute(startedCallbackRunnable);
                    } else {
                        mainHandler.obtainMessage(4, new TaskMessage(TaskMessage.START)).sendToTarget();
                    }
                }
                Logger2.info("PeriodicTaskScheduler", "triggering first task immediately");
                // The first tick runs immediately instead of after intervalMs, and its
                // scheduleNext starts the periodic chain.
                executeTask(PeriodicTaskScheduler.this);
            } catch (Exception e) {
                Logger2.info("PeriodicTaskScheduler", "err in startTaskInternal", e);
                // Clearing running makes any later runTask or scheduleNext end the chain.
                running.set(false);
            }
        }
    };
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (callback != null) {
                    if (useAsyncCallback) {
                        dispatcher.execute(stoppedCallbackRunnable);
                    } else {
                        mainHandler.obtainMessage(4, new TaskMessage(TaskMessage.STOP)).sendToTarget();
                    }
                }
                // Clears the pending triggerRunnable on the worker thread; a startRunnable queued
                // after this one is kept. running is already false, so a task in flight will not repost either.
                workerHandler.removeCallbacks(triggerRunnable);
            } catch (Exception e) {
                Logger2.info("PeriodicTaskScheduler", "err in stopTaskInternal", e);
            }
        }
    };

    /**
     * Used instead of message 4 when useAsyncCallback is true, so onStarted runs on a pool thread.
     */
    private final Runnable startedCallbackRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (callback != null) {
                    callback.onStarted();
                }
            } catch (Exception e) {
                Logger2.info("PeriodicTaskScheduler", "err in started callback", e);
            }
        }
    };
    private final Runnable stoppedCallbackRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (callback != null) {
                    callback.onStopped();
                }
            } catch (Exception e) {
                Logger2.info("PeriodicTaskScheduler", "err in stopped callback", e);
            }
        }
    };
    private final AsyncTaskRunnable asyncTaskRunnable = new AsyncTaskRunnable();
    private final AsyncErrorRunnable asyncErrorRunnable = new AsyncErrorRunnable();

    public PeriodicTaskScheduler(long intervalMs, boolean useAsyncCallback) {
        // The interval is clamped before it is stored; for example, 10000 becomes 30000.
        this.intervalMs = clampInterval(intervalMs);
        this.useAsyncCallback = useAsyncCallback;
        this.running = new AtomicBoolean(false);
        this.startRequested = new AtomicBoolean(false);
        this.mainHandler = createMainHandler();
        this.workerThread = createWorkerThread();
        this.workerHandler = new Handler(workerThread.getLooper());
        this.dispatcher = SdkThreadPoolManager.getInstance();
        Logger2.info("PeriodicTaskScheduler", "PeriodicTaskScheduler initialized with interval: " + this.intervalMs + "ms");
    }

    private static void dispatchMessage(PeriodicTaskScheduler scheduler, Message message) {
        scheduler.processMessage(message);
    }

    private void processMessage(Message message) {
        try {
            // Runs on the main thread; an exception is logged here instead of propagating into the
            // main looper.
            switch (message.what) {
                case 2:
                    this.startTask();
                    break;
                case 3:
                    this.stopTask();
                    break;
                case 4:
                    this.dispatchCallback(message);
                    break;
            }
        } catch (Exception e) {
            MiscHelpers.logErrorWithBuilder(e, new StringBuilder("Error handling main thread message: "), "PeriodicTaskScheduler", e);
        }
    }

    private void dispatchCallback(Message message) {
        // Messages are dropped while no callback is set, so notifications sent before setCallback
        // are lost.
        if (this.callback == null) {
            return;
        }
        TaskMessage msgData = (TaskMessage) message.obj;
        if (msgData == null) {
            return;
        }
        try {
            switch (msgData.action) {
                case TaskMessage.START:
                    this.callback.onStarted();
                    break;
                case TaskMessage.STOP:
                    this.callback.onStopped();
                    break;
                case TaskMessage.TASK:
                    this.callback.onTask(msgData.time);
                    break;
                case TaskMessage.ERROR:
                    this.callback.onError(msgData.payload);
                    break;
            }
        } catch (Exception e) {
            MiscHelpers.logErrorWithBuilder(e, new StringBuilder("Error in main thread callback: "), "PeriodicTaskScheduler", e);
            errorCount.incrementAndGet();
        }
    }

    private static void executeTask(PeriodicTaskScheduler scheduler) {
        scheduler.runTask();
    }

    // Task execution with strict stop checking
    private void runTask() {
        // These early returns skip the finally block and its scheduleNext, so once running is
        // false or the worker thread has died, the chain of ticks ends here.
        if (!this.running.get()) {
            Logger2.info("PeriodicTaskScheduler", "Task scheduler not running, skipping task");
            return;
        }

        if (!this.workerThread.isAlive()) {
            Logger2.error("PeriodicTaskScheduler", "Background thread is not alive: " + this.workerThread.getState());
            this.errorCount.incrementAndGet();
            return;
        }

        long startTime = System.currentTimeMillis();
        try {
            long timestamp = System.currentTimeMillis();
            this.invocationCount.incrementAndGet();
            this.lastTriggerTime.set(timestamp);
            Logger2.info("PeriodicTaskScheduler", "Task triggered at: " + timestamp + ", task count: " + this.invocationCount.get());

            // Dispatch task callback
            if (this.callback != null) {
                this.sendTaskCallback(timestamp);
            } else {
                Logger2.info("PeriodicTaskScheduler", "No task callback set");
            }

        } catch (Exception e) {
            Logger2.info("PeriodicTaskScheduler", "Error in task handling", e);
            this.errorCount.incrementAndGet();
            if (this.callback != null) {
                this.sendErrorCallback("Task error: " + e.getMessage());
            }
        } finally {
            // The measured duration covers only handing the callback off (a message or a pool
            // submission), not the time onTask itself takes.
            long duration = System.currentTimeMillis() - startTime;
            this.totalExecutionTime.addAndGet(duration);
            Logger2.info("PeriodicTaskScheduler", "Task execution completed in " + duration + "ms");
            // Runs in finally, so the next tick is posted even when dispatching this one threw.
            this.scheduleNext();
        }
    }

    /**
     * Send task callback
     */
    private void sendTaskCallback(long triggerTime) {
        // The single shared asyncTaskRunnable receives the new time before it is submitted. Every
        // tick reuses that same instance, so a run reads whichever time was set last.
        if (this.useAsyncCallback) {
            this.asyncTaskRunnable.setTaskTime(triggerTime);
            this.dispatcher.execute(asyncTaskRunnable);
        } else {
            Logger2.info("PeriodicTaskScheduler", "sending task callback to main thread");
            this.mainHandler.obtainMessage(4, new TaskMessage(TaskMessage.TASK, triggerTime)).sendToTarget();
        }
    }

    /**
     * Send error callback
     */
    private void sendErrorCallback(String errorMessage) {
        if (this.useAsyncCallback) {
            this.asyncErrorRunnable.setErrorMessage(errorMessage);
            this.dispatcher.execute(asyncErrorRunnable);
        } else {
            this.mainHandler.obtainMessage(4, new TaskMessage(TaskMessage.ERROR, errorMessage)).sendToTarget();
        }
    }

    /**
     * Schedule next task
     */
    private void scheduleNext() {
        // running is checked again because stopTask may have cleared it on the main thread while
        // this tick ran; stopRunnable also removes any triggerRunnable already posted.
        if (this.running.get() && this.workerThread.isAlive()) {
            Logger2.info("PeriodicTaskScheduler", "Scheduling next task in " + this.intervalMs + "ms");
            this.workerHandler.postDelayed(this.triggerRunnable, this.intervalMs);
        } else {
            Logger2.info("PeriodicTaskScheduler", "Task scheduler not running or background thread dead, skipping next task");
        }
    }

    private void startTask() {
        // Set running status
        if (this.running.compareAndSet(false, true)) {
            Logger2.info("PeriodicTaskScheduler", "Task scheduler started with interval: " + this.intervalMs + "ms");
            // Start task on background thread
            this.workerHandler.post(startRunnable);
        }
    }

    private void stopTask() {
        // Set stopped status
        if (this.running.compareAndSet(true, false)) {
            Logger2.info("PeriodicTaskScheduler", "Task scheduler stopped");
            // Stop task on background thread
            this.workerHandler.post(stopRunnable);
        }
    }

    // Create main thread handler
    private Handler createMainHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                PeriodicTaskScheduler.dispatchMessage(PeriodicTaskScheduler.this, msg);
            }
        };
    }


    // Create background thread
    private HandlerThread createWorkerThread() {
        HandlerThread thread = new HandlerThread("jg_c_hrt");
        thread.setPriority(Thread.NORM_PRIORITY);
        // The thread must be started before it is returned, because the constructor immediately
        // calls getLooper, and HandlerThread.getLooper returns null for a thread that has not
        // started.
        thread.start();
        return thread;
    }

    // Clamp interval
    private long clampInterval(long interval) {
        // Worked cases: 10000 becomes 30000, 400000 becomes 300000, and 285000 is returned
        // unchanged.
        if (interval < 30000L) {
            Logger2.warn("PeriodicTaskScheduler", "Task interval too small, using minimum: " + 30000);
            return 30000;
        }
        if (interval > 300000L) {
            Logger2.warn("PeriodicTaskScheduler", "Task interval too large, using maximum: " + 300000);
            return 300000;
        }
        return interval;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    /**
     * startRequested flips only on the first start after a stop, so repeated calls send a single
     * message 2.
     */
    public void start() {
        // Avoid duplicate start
        if (this.startRequested.compareAndSet(false, true)) {
            // Send start message to main thread
            this.mainHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Only a stop that follows a successful start sends message 3; calling stop before start does
     * nothing.
     */
    public void stop() {
        // Avoid duplicate stop
        if (this.startRequested.compareAndSet(true, false)) {
            // Send stop message to main thread
            this.mainHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Called on the main thread when useAsyncCallback is false, and on SdkThreadPoolManager
     * threads when it is true.
     */
    public interface TaskCallback {

        void onTask(long timestamp);

        void onError(String error);

        void onStarted();

        void onStopped();
    }

    /**
     * Task message wrapper class
     */
    public static final class TaskMessage {
        // Message type constants
        static final String START = "started";
        static final String STOP = "stopped";
        static final String ERROR = "error";
        static final String TASK = "task";

        /**
         * action selects the callback in dispatchCallback. The constructors used here give time to
         * TASK messages and payload to ERROR messages; unset fields are 0 or null.
         */
        public final String action;
        public final long time;
        public final String payload;

        public TaskMessage(String action) {
            this.action = action;
            this.time = 0;
            this.payload = null;
        }

        public TaskMessage(String action, long time) {
            this.action = action;
            this.time = time;
            this.payload = null;
        }

        public TaskMessage(String action, String payload) {
            this.action = action;
            this.time = 0;
            this.payload = payload;
        }
    }

    /**
     * Async task runnable
     */
    public final class AsyncTaskRunnable implements Runnable {
        /**
         * Written by sendTaskCallback just before submission and read later on a pool thread.
         */
        private long taskTime = 0;

        public void setTaskTime(long time) {
            this.taskTime = time;
        }

        @Override
        public void run() {
            try {
                Logger2.info("PeriodicTaskScheduler", "executing async task callback");
                // A failure from onTask is counted in errorCount and then reported through onError
                // on the same pool thread.
                callback.onTask(taskTime);
                Logger2.info("PeriodicTaskScheduler", "async task callback completed");
            } catch (Exception e) {
                Logger2.info("PeriodicTaskScheduler", "err in async callback", e);
                errorCount.incrementAndGet();
                if (callback != null) {
                    callback.onError("async callback err: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Async error runnable
     */
    public final class AsyncErrorRunnable implements Runnable {
        /**
         * Set by sendErrorCallback before each submission. Like asyncTaskRunnable, one instance is
         * shared by every error.
         */
        private String errorMessage;

        public void setErrorMessage(String message) {
            this.errorMessage = message;
        }

        @Override
        public void run() {
            try {
                if (callback != null) {
                    callback.onError(errorMessage);
                }
            } catch (Exception e) {
                Logger2.info("PeriodicTaskScheduler", "err in async error callback", e);
            }
        }
    }
}
