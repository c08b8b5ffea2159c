/*
 * Blocking sync step that asks the watch, through the device's command queue, for step history
 * from the stored start index up to the current time in seconds, then waits for the reply. Error
 * and success handlers are attached to the returned promise and share a one-count latch, which
 * sync() waits on.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import device.DeviceManager;

public final class StepHistorySyncTask extends SyncTask {

    public int stepIndex;
    public static final int BASE_INDEX;

    static {
        BASE_INDEX = 0;
    }

    public StepHistorySyncTask(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    @Override
    public final void sync() {
        int i = this.stepIndex;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Log.i("c2", "正在步数历史记录，请稍候");
        Log.i("StepDataTime", "StepDataTime" + i);
        // Epoch seconds, narrowed to int to match readHistory's parameter.
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        PaceCmdQueue commandSender = DeviceManager.DeviceInstance.instance.commandQueue;
        App app = App.instance;
        SportProgressListener2 sportProgressListener2 = new SportProgressListener2();
        // Fails fast with NullPointerException when no device command queue is set.
        Objects.requireNonNull(commandSender);
        Promise promise = new Promise();
        commandSender.readHistory(i, currentTimeMillis, PaceCmdQueue.CmdType.CMD_TYPE_READ_STEPRATE, sportProgressListener2, promise);
        Promise.PromiseHandle handle = promise.future;
        handle.catchError(new SyncErrorHandler2(this, countDownLatch, 2));
        handle.then(new StepHistoryCallback(this, currentTimeMillis, countDownLatch));

        try {
            // Blocks for up to 30 seconds; await returns false on timeout, so the log shows "bt
            // timeout" followed by true.
            boolean synchronizeResult = countDownLatch.await(30000, TimeUnit.MILLISECONDS);
            Log.d("c2", new StringBuilder().append("bt timeout").append(!synchronizeResult).toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
