/*
 * Reads blood-oxygen history from the device and blocks the calling thread until the read finishes
 * or ten seconds pass. execute issues the read on the shared command queue and attaches an error
 * handler and a success handler to the returned promise. Both handlers receive the same latch that
 * the thread then waits on.
 */
package app.sync;

import android.util.Log;

import device.DeviceManager;
import logging.Logger3;
import com.health.yanhe.App;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import com.pacewear.future.Promise.PromiseHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BloodOxygenReadTask extends SyncTask {

    public static final int defaultValue;

    public int sessionId;

    static {
        defaultValue = 0;
    }

    public BloodOxygenReadTask(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final void execute() {
        int sessionId = this.sessionId;
        Log.i("o", "正在获取血氧历史记录，请稍候");
        // Current time in whole seconds, passed both to the read and to the success handler.
        int currentTime = (int) (System.currentTimeMillis() / 1000L);

        CountDownLatch finishedSignal = new CountDownLatch(1);
        PaceCmdQueue cmdQueue = DeviceManager.DeviceInstance.instance.commandQueue;
        App application = App.instance;
        BloodOxygenProgressListener progressListener = new BloodOxygenProgressListener();
        Promise promise = new Promise<>();
        cmdQueue.readHistory(sessionId, currentTime, PaceCmdQueue.CmdType.CMD_TYPE_READ_BOOLD_OXYGEN_HISTORY, progressListener, promise);
        PromiseHandle handle = promise.future;
        FetchErrorHandler errorHandler = new FetchErrorHandler(this, finishedSignal, 0);
        handle.catchError(errorHandler);

        FetchSuccessHandler fetchSuccessHandler = new FetchSuccessHandler(this, currentTime, finishedSignal);
        handle.then(fetchSuccessHandler);
        try {
            // await returns true when the latch was released in time, so the logged value is true
            // only on timeout.
            boolean isTimeout = finishedSignal.await(10000, TimeUnit.MILLISECONDS);
            Logger3.tag("o").log("bt timeout" + !isTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
