/*
 * Shared failure handler for three device reads, picked by kind: 0 for blood oxygen, 1 for the
 * watch clock reader, and any other value for heart rate. Each branch counts down the task's
 * latch, so the task's blocking wait can end before its timeout. The blood-oxygen and heart-rate
 * branches also log the kind of error, store a data size of 0 under App.dataSizeKey, and hand an
 * upload runnable to events.EventBus.execute.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.protocal.exception.BusyException;
import future.ErrorListener;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

public final class FetchErrorHandler implements ErrorListener {
    /**
     * Selects the branch. HeartRateHistoryTask passes 2, which falls to the default branch.
     */
    public final int kind;
    public final SyncTask task;
    public final CountDownLatch latch;

    @Override
    public final void onError(Throwable ex) {
        switch (kind) {
            case 0: {
                // The task given with kind 0 must be a BloodOxygenReadTask; any other type throws
                // ClassCastException here, before the latch is released.
                BloodOxygenReadTask oxygenTask = (BloodOxygenReadTask) task;
                if (ex instanceof TimeoutException) {
                    Log.i("o", "设备超时");
                } else if (ex instanceof BusyException) {
                    Log.i("o", "设备正忙，请稍候再试");
                } else {
                    Log.i("o", "获取血氧历史记录失败: " + ex.toString());
                }
                oxygenTask.putData(App.dataSizeKey, 0);
                latch.countDown();
                // Rows stored by earlier successful reads are still queued for upload after this
                // failure.
                events.EventBus.execute(new BloodOxygenUploadRunnable(oxygenTask));
                return;
            }
            case 1: {
                WatchClockReader clockReader = (WatchClockReader) task;
                // The clock reader gets an empty list as its result instead of being left without
                // one.
                clockReader.setResult(new ArrayList());
                latch.countDown();
                return;
            }
            default: {
                HeartRateHistoryTask heartRateTask = (HeartRateHistoryTask) task;
                heartRateTask.putData(App.dataSizeKey, 0);
                latch.countDown();
                if (ex instanceof TimeoutException) {
                    Log.i("k0", "设备超时");
                } else if (ex instanceof BusyException) {
                    Log.i("k0", "设备正忙，请稍候再试");
                } else {
                    Log.i("k0", "获取心率历史记录失败: " + ex.toString());
                }
                events.EventBus.execute(new HeartRateUploadRunnable(heartRateTask));
                return;
            }
        }
    }

    public FetchErrorHandler(SyncTask task, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.task = task;
        this.latch = latch;
    }
}
