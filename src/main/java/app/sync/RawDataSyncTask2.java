/*
 * Reads raw-data history from startTime up to now and waits up to 60 seconds for a raw_finish
 * event, not for the read's promise. The promise's success handler only logs, and its error
 * handler gets this task with kind 1. The finish event releases the latch, schedules
 * RawDataUploadRunnable and posts the raw-data status event. App.rawSyncing is set true before the
 * read starts.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;

import app.alarm.ui.AlarmErrorHandler;
import app.data.DataTypeRegistry;
import device.DeviceManager;
import event.StatusEvent;
import com.health.yanhe.App;
import eventbus.EventListener2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 原始数据
 */
public final class RawDataSyncTask2 extends SyncTask {
    public static final int TYPE_ID = 0;

    public EventListener2 finishListener;
    /**
     * Null until sync() runs; the listener checks for null because it can fire first.
     */
    public CountDownLatch latch;
    public int startTime;
    /**
     * Volatile because the listener thread sets it and sync()'s finally block reads it to decide
     * whether the listener still needs unregistering.
     */
    private volatile boolean finished;

    /**
     * The listener registers here, before sync() creates the latch. If raw_finish arrives first,
     * latch is null and only the upload and status event happen. It unregisters after the first
     * event, or when sync() ends without one.
     */
    public RawDataSyncTask2(int startTime) {
        this.startTime = startTime;
        (finishListener = new EventListener2() {
            @Override
            public void onEvent(Object o) {
                finished = true;
                if (latch != null)
                    latch.countDown();
                events.EventBus.execute(new RawDataUploadRunnable());
                org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(DataTypeRegistry.EVENT_CODES.get(RawDataEntity.class)));
                finishListener.unregister();
            }
        }).register(R.id.raw_finish);
    }

    @Override
    public void sync() {
        int startTime = this.startTime;
        // Each sync() call creates a fresh latch, replacing any earlier one.
        latch = new CountDownLatch(1);
        Log.i("e1", "正在获取Bpraw记录，请稍候");
        int endTime = (int) (System.currentTimeMillis() / 1000);
        Log.i("Bpraw starttime", "" + startTime);
        App.rawSyncing.set(true);

        PaceCmdQueue commandExecuter = DeviceManager.DeviceInstance.instance.commandQueue;
        HrvProgressListener progressListener = new HrvProgressListener();
        Promise promise = new Promise<>();
        commandExecuter.readHistory(startTime, endTime, PaceCmdQueue.CmdType.CMD_TYPE_READ_RAW_DATA, progressListener, promise);
        Promise.PromiseHandle handle = promise.future;
        handle.catchError(new AlarmErrorHandler(this, 1));
        // Passing endTime makes the callback's elapsed-time log measure from when the read was
        // requested.
        handle.then(new HrvRecordCallback(endTime));
        try {
            // 60000 ms is one minute; on timeout the listener is still unregistered in finally.
            boolean timeout = !latch.await(60000, TimeUnit.MILLISECONDS);
            Log.d("e1", "bt timeout" + timeout);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        } finally {
            // If the event never came, the listener is removed here so it can't fire after this
            // task returns; if it did come, the listener already removed itself.
            if (!finished)
                finishListener.unregister();
        }
    }
}
