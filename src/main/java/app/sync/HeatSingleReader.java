/*
 * Reads one heat value from the watch with the read_heat_single command and blocks sync() until a
 * handler releases the latch or 10 seconds pass. The raw value is mapped through HeatSingleDecoder
 * before HeatDataCallback gets it, and errors go to PowerFailHandler. Both handlers receive this
 * task and the latch.
 */
package app.sync;

import android.util.Log;

import app.alarm.ui.PowerFailHandler;
import app.gartaro.ota.HeatDataCallback;
import decoder.HeatSingleDecoder;
import device.DeviceManager;
import com.pacewear.future.Promise;
import future.Task2;
import org.msgpack.value.Value;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HeatSingleReader extends SyncTask {
    /** The value the result handlers read with this task. */
    public static final int defaultValue = 0;


    @Override
    public void sync() {
        CountDownLatch latch = new CountDownLatch(1);

        Task2<Value> task = DeviceManager.DeviceInstance.instance.protocol.readCommand("read_heat_single");

        ((Promise.PromiseHandle<Value>) task).map(new HeatSingleDecoder()).then(new HeatDataCallback(this, latch, 1)).catchError(new PowerFailHandler(this, latch, 2));
        try {
            boolean finished = latch.await(10000L, TimeUnit.MILLISECONDS);
            Log.d("w0", "bt timeout" + !finished);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
