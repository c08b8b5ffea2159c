/*
 * Reads blood pressure history from the watch for one device id and blocks sync() until a result
 * handler releases the latch or 10 seconds pass. The read goes on the shared command queue with a
 * progress listener and a promise. The error handler gets this task, the latch and 1; the success
 * handler gets this task, the latch and the start time.
 */
package app.sync;

import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import app.alarm.ui.AlarmDeleteSuccessHandler;
import app.gartaro.ota.GartaroTestOtaFailCallback;
import device.DeviceManager;
import logging.Logger3;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BloodPressureHistoryReader extends SyncTask {
    public static final int defaultValue = 0;
    private int deviceId;

    public BloodPressureHistoryReader(int deviceId) {
        this.deviceId = deviceId;
    }
@Override
    public void sync() {
        int dId = this.deviceId;
        Logger3.tag("u").info("正在获取血压历史记录，请稍候" + dId);
        CountDownLatch latch = new CountDownLatch(1);
        // Start time in whole epoch seconds, passed to both the device read and the success
        // handler.
        int startTime = (int) (System.currentTimeMillis() / 1000);

        PaceCmdQueue durChunkyCommander = DeviceManager.DeviceInstance.instance.commandQueue;
        Promise promise = new Promise();
        durChunkyCommander.readHistory(dId, startTime
                , PaceCmdQueue.CmdType.CMD_TYPE_READ_BOOLD_PRESSURE_HISTORY
                , new BloodPressureProgressListener()
                , promise);
        promise.future.catchError(
                new GartaroTestOtaFailCallback(this, latch, 1));
        promise.future.then(new AlarmDeleteSuccessHandler(this, latch, startTime));

        try {
            boolean bt = latch.await(10000, TimeUnit.MILLISECONDS);
            Logger3.tag("u").info("bt timeout" + !bt);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
