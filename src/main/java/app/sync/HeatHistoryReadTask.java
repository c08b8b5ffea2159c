/*
 * Reads heat history from the device on the shared command queue and blocks the calling thread
 * until a handler releases the latch or thirty seconds pass. Errors go to SyncErrorHandler with
 * code 1, and results go to HeatSuccessHandler, which also gets the request time in seconds.
 */
package app.sync;

import android.util.Log;

import device.DeviceManager;
import com.health.yanhe.App;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import com.pacewear.future.Promise.PromiseHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HeatHistoryReadTask extends SyncTask {
    public static final int defaultValue;
    public int sessionId;

    static {
        defaultValue = 0;
    }

    public HeatHistoryReadTask(int sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final void execute() {
        int sessionId = this.sessionId;
        CountDownLatch finishedSignal = new CountDownLatch(1);

        Log.i("r0", "正在获取热量历史记录，请稍候");
        // Seconds since the epoch, truncated to int, used both as the read argument and by the
        // success handler.
        int currentTime = (int) (System.currentTimeMillis() / 1000L);
        PaceCmdQueue cmdQueue = DeviceManager.DeviceInstance.instance.commandQueue;
        App application = App.instance;
        HeatProgressListener progressListener = new HeatProgressListener();
        Promise promise = new Promise<>();
        cmdQueue.readHistory(sessionId, currentTime, PaceCmdQueue.CmdType.CMD_TYPE_READ_HEAT_HISTORY, progressListener, promise);
        PromiseHandle handle = promise.future;
        SyncErrorHandler errorHandler = new SyncErrorHandler(this, finishedSignal, 1);
        handle.catchError(errorHandler);

        HeatSuccessHandler resultHandler = new HeatSuccessHandler(this, currentTime, finishedSignal);
        handle.then(resultHandler);
        try {
            // True means the latch was released within 30 s, so the logged flag is true only on
            // timeout.
            boolean isTimeout = finishedSignal.await(30000, TimeUnit.MILLISECONDS);
            Log.d("r0", "bt timeout" + !isTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
