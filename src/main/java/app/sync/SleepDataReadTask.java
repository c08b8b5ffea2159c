/*
 * Reads sleep history between two times from the device and blocks the calling thread until a
 * handler releases the latch or thirty seconds pass. The start and end go where the other read
 * tasks pass a session id and the current time. Errors go to SyncErrorHandler with code 2, and
 * results go to SyncResultHandler.
 */
package app.sync;

import android.util.Log;

import device.DeviceManager;
import com.health.yanhe.room.database.YheDeviceInfo;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import com.pacewear.future.Promise.PromiseHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class SleepDataReadTask extends SyncTask {
    public static final int defaultValue;

    public int startTime;
    public int endTime;
    public YheDeviceInfo deviceInfo;

    static {
        defaultValue = 0;
    }

    public SleepDataReadTask(int startTime, int endTime, YheDeviceInfo deviceInfo) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void execute() {
        int startTime = this.startTime;
        int endTime = this.endTime;

        Log.e("o1", "getSleepData start " + startTime);
        Log.e("o1", "getSleepData end " + endTime);

        CountDownLatch finishedSignal = new CountDownLatch(1);
        PaceCmdQueue cmdQueue = DeviceManager.DeviceInstance.instance.commandQueue;
        SleepProgressListener listener = new SleepProgressListener();
        Promise promise = new Promise<>();
        cmdQueue.readHistory(startTime, endTime, PaceCmdQueue.CmdType.CMD_TYPE_READ_SLEEP_HIS, listener, promise);
        PromiseHandle handle = promise.future;
        SyncErrorHandler errorHandler = new SyncErrorHandler(this, finishedSignal, 2);
        handle.catchError(errorHandler);
        SyncResultHandler resultHandler = new SyncResultHandler(this, finishedSignal);

        handle.then(resultHandler);

        try {
            // True means the latch was released in time, so the logged flag is true only on
            // timeout.
            boolean isTimeout = finishedSignal.await(30000, TimeUnit.MILLISECONDS);
            Log.d("o1", "bt timeout" + !isTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the caught exception cleared, so code higher on
            // this thread can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
