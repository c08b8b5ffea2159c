/*
 * Reads the single step value with read_step_single and maps the MessagePack reply through
 * ValueConverter. The result goes to ReadCallback, and a failure to GartaroTestOtaFailCallback;
 * both get kind 2 and the latch. sync() blocks up to 10 seconds for either to count down and sets
 * no result on timeout. StepSyncTask starts it.
 */
package app.sync;

import android.util.Log;

import com.pacewear.future.Promise;

import device.DeviceManager;
import future.Task2;
import app.gartaro.ota.ReadCallback;
import app.gartaro.ota.GartaroTestOtaFailCallback;
import app.parser.ValueConverter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.msgpack.value.Value;

/**
 * Step
 */
public final class StepReadTask extends SyncTask {
    public static final int TYPE_ID = 0;

    public StepReadTask() {
    }

    @Override
    public void sync() {
        CountDownLatch latch = new CountDownLatch(1);
        Task2<Value> messagePackParser = DeviceManager.DeviceInstance.instance.protocol
                .readCommand("read_step_single");
        ValueConverter converter = new ValueConverter();
        ((Promise.PromiseHandle<Value>) messagePackParser).map(converter).then(new ReadCallback(this, latch, 2))
                .catchError(new GartaroTestOtaFailCallback(this, latch, 2));
        try {
            boolean timeout = !latch.await(10000, TimeUnit.MILLISECONDS);
            Log.d("g2", "bt timeout" + timeout);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }
}
