/*
 * Reads the sport history from the watch for one device id and blocks sync() until a handler
 * releases the latch or 30 seconds pass. ReadFailureHandler is built with kind 1, which selects
 * its SportHistoryReader branch. SportHistoryReadCallback gets the latch and the start time in
 * epoch seconds.
 */
package app.sync;

import android.util.Log;

import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import device.DeviceManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SportHistoryReader extends SyncTask {
    public static final int defaultValue = 0;
    private int deviceId;
    public SportHistoryReader(int deviceId) {
        this.deviceId = deviceId;
    }
    @Override
    public void sync() {
        int dId = this.deviceId;
        CountDownLatch latch = new CountDownLatch(1);
        Log.i("v1", "正在获取今日运动历史记录，请稍候");
        Log.i("getWatchDataTime", "getWatchDataTime" + dId);
        int startTime = (int) (System.currentTimeMillis() / 1000);

        PaceCmdQueue durChunkyCommander = DeviceManager.DeviceInstance.instance.commandQueue;
        Promise promise = new Promise();

        durChunkyCommander.readHistory(dId, startTime
                , PaceCmdQueue.CmdType.CMD_TYPE_READ_SPORT_HIS
                , new SportProgressListener()
                , promise);
        promise.future.catchError(new ReadFailureHandler(this, latch, 1)); promise.future.then(new SportHistoryReadCallback(this, latch, startTime));
        try {
            // After a timeout sync() returns anyway, and a handler that runs later counts down a
            // local latch that no thread is waiting on any more.
            boolean bt = latch.await(30000, TimeUnit.MILLISECONDS);
            Log.d("v1", "bt timeout" + !bt);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
