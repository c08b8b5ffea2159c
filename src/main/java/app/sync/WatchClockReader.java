/*
 * Reads the list of watch clocks with the read_watch_clock command and publishes it through
 * setResult, blocking sync() for up to 15 seconds. The raw value goes through ResultTransform
 * before the success listener sets the result and counts down. FetchErrorHandler receives this
 * task and the latch.
 */
package app.sync;

import android.util.Log;

import com.pacewear.future.Promise;
import device.DeviceManager;
import future.SuccessListener;
import future.Task2;
import transform.ResultTransform;
import org.msgpack.value.Value;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WatchClockReader extends SyncTask {
    public static final int defaultValue = 0;

    public WatchClockReader() {

    }
    @Override
    public void sync() {
        CountDownLatch latch = new CountDownLatch(1);
        Task2<Value> task = DeviceManager.DeviceInstance.instance.protocol.readCommand("read_watch_clock", 0, null);
        // The clocks are stored before the latch is released, so sync() returns with them.
        ((Promise.PromiseHandle) task).map(new ResultTransform()).then(new SuccessListener<List>(){
            @Override
            public void onSuccess(List clocks) {
                setResult(clocks);
                latch.countDown();
            }
        }).catchError(new FetchErrorHandler(this, latch, 1));
        List emptyClocks;

        try {
            boolean finished = latch.await(15000L, TimeUnit.MILLISECONDS);
            // A timed-out read still ends with a list result, empty, so callers can test its size
            // instead of handling a missing result.
            if (!finished) {
                emptyClocks = new ArrayList();
                setResult(emptyClocks);
            }

            Log.d("w", "bt timeout" + !finished);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
