package app.filetransfer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.health.yanhe.bletransfer.BleTransferHelperImp;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * The pipe's worker: while active, its thread takes the queued files one at a time and hands each to the pipe on the
 * main thread, waiting for the pipe to finish it before the next. A file that is paused or fails goes back to the
 * head of the queue and is sent again from its start once the worker is active again. The pipe's events come back
 * here and go on to the TransferManager's callback.
 */
public final class Router implements ConnectPipeListener {
    public static final Object lock = new Object();
    public static final Object pollLock = new Object();
    public static final Object startLock = new Object();

    public static final class Holder {
        public static final Router instance = new Router();
    }

    public final LinkedBlockingDeque<FamilyAuthHost> queue = new LinkedBlockingDeque<>();
    public Thread thread;
    public TransferManager transferManager;
    public TransferListener callback;
    private volatile boolean active;
    private volatile FamilyAuthHost current;
    private final Handler main = new Handler(Looper.getMainLooper());

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    FamilyAuthHost task;
                    synchronized (pollLock) {
                        while (!active || current != null || queue.isEmpty()) {
                            pollLock.wait();
                        }
                        task = queue.poll();
                        current = task;
                    }
                    main.post(() -> send(task));
                }
            } catch (InterruptedException e) {
                Log.d("j", "worker stopped");
            }
        }
    };

    private void send(FamilyAuthHost task) {
        if (current != task || transferManager == null || transferManager.bleHelper == null) {
            return;
        }
        if (callback != null) {
            callback.onTaskUpdate(task);
        }
        ((BleTransferHelperImp) transferManager.bleHelper).pipe.send(task.fileInfo);
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyWorker();
    }

    public void pause() {
        requeue();
        setActive(false);
    }

    private void requeue() {
        FamilyAuthHost task = current;
        current = null;
        if (task != null) {
            queue.addFirst(task);
        }
    }

    public void clear() {
        queue.clear();
        current = null;
    }

    public void notifyWorker() {
        synchronized (pollLock) {
            pollLock.notifyAll();
        }
    }

    @Override
    public void onConnected() {
        if (callback != null) callback.onConnected();
    }

    @Override
    public void onDisconnected() {
        requeue();
        active = false;
        if (callback != null) callback.onDisconnected();
    }

    @Override
    public void onProgress(int percent, long current, long total) {
        if (callback != null) callback.onProgress(percent, current, total);
    }

    @Override
    public void onComplete() {
        current = null;
        notifyWorker();
        if (callback != null) callback.onComplete();
    }

    @Override
    public void onError(int code) {
        requeue();
        active = false;
        if (callback != null) callback.onError(code);
    }
}
