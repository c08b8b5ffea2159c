package core;

import android.os.Handler;
import android.os.Looper;

/**
 * A job that runs once: execute() runs it on the calling thread, start() on a thread of its own;
 * either then hands the result to the callback on the main thread. A job puts its work in run(),
 * sync() or execute() and its outcome in setResult().
 */
public class TaskBase implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String name;
    private volatile Object result;
    private Callback callback;
    private volatile boolean handedOver;

    /** Told of the result once the job has ended. */
    public abstract static class Callback {
        public abstract void onResult(TaskBase task, Object result);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public Object getResult() {
        return result;
    }

    public TaskBase setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /** As setCallback; a job always hands its result over on the main thread. */
    public TaskBase setCallback(Callback callback, boolean onMainThread) {
        return setCallback(callback);
    }

    @Override
    public void run() {
    }

    public void sync() {
        run();
    }

    public void execute() {
        sync();
        handOver();
    }

    public void start() {
        Thread thread = new Thread(() -> {
            execute();
            handOver();
        }, name == null ? getClass().getSimpleName() : name);
        thread.start();
    }

    /** Hands the result to the callback on the main thread, once. */
    private void handOver() {
        Callback target = callback;
        if (target != null && !handedOver) {
            handedOver = true;
            MAIN.post(() -> target.onResult(this, result));
        }
    }
}
