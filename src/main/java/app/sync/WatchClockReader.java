package app.sync;

import android.util.Log;

import decoder.WatchClockDecoder;
import device.DeviceManager;
import future.SuccessListener;
import future.Task;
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
        Task<Value> task = DeviceManager.getInstance().getRpc().request("read_watch_clock", 0, null);
        // The latch is released before the clocks are processed, so sync() may return while
        // processing is still running.
        task.map(new WatchClockDecoder()).then(new SuccessListener<List>(){
            @Override
            public void onSuccess(List clocks) {
                latch.countDown();
                processClocks(clocks);
            }
        }).catchError(new FetchErrorHandler(this, latch, 1));
        List emptyClocks;

        try {
            boolean finished = latch.await(15000L, TimeUnit.MILLISECONDS);
            // On timeout the clocks are processed as an empty list. An interrupted wait processes
            // nothing.
            if (!finished) {
                emptyClocks = new ArrayList();
                processClocks(emptyClocks);
            }

            Log.d("w", "bt timeout" + !finished);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
