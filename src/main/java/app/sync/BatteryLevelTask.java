/*
 * Asks the device protocol for the battery level and blocks up to 10 seconds on a one-count latch,
 * which the success handler or the error handler (both kind 0) releases. If the wait times out,
 * the result is set to null, the same value the error handler sets on failure.
 */
package app.sync;

import android.util.Log;

import device.DeviceManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 手表电量
 */
public final class BatteryLevelTask extends SyncTask {

    @Override
    public void sync() {
        CountDownLatch latch = new CountDownLatch(1);
        DeviceManager.DeviceInstance.instance.protocol
                .getBatteryLevel().then(new HeartRateSuccessHandler(this, latch, 0)).catchError(new SyncErrorHandler2(this, latch, 0));
        try {
            boolean timeout = !latch.await(10000, TimeUnit.MILLISECONDS);
            Log.d("g", "bt timeout" + timeout);
            if (timeout) {
                setResult(null);
            }
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }
}
