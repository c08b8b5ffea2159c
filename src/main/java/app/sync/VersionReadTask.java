/*
 * Sync step that sends the read_version command to the watch and waits up to five seconds. The
 * reply is mapped by ResultTransform and then passed to ResultCallback, with AlarmSetFailHandler
 * attached for failures. A timeout or an interrupt sets the result to null.
 */
package app.sync;

import com.pacewear.future.Promise;

import android.util.Log;

import app.alarm.ui.AlarmSetFailHandler;
import app.alarm.ui.ResultCallback;
import device.DeviceManager;
import future.Task2;
import org.msgpack.value.Value;
import transform.ResultTransform;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class VersionReadTask extends SyncTask {
    public static final int TYPE_CODE = 0;
    public CountDownLatch latch;

    @Override
    public final void execute() {
        // A new latch on each execute, so a count-down from an earlier run does not end this wait.
        latch = new CountDownLatch(1);
        Task2<Value> versionResult = DeviceManager.DeviceInstance.instance.protocol.readCommand("read_version");
        ResultTransform transform = new ResultTransform();
        ((Promise.PromiseHandle) versionResult).map(transform)
                .then(new ResultCallback(this, 2))
                .catchError(new AlarmSetFailHandler(this, 3));
        try {
            // Logs true when the five-second wait ran out.
            boolean result = latch.await(5000, TimeUnit.MILLISECONDS);
            Log.d("n2", "bt timeout" + !result);
            if (!result) {
                setResult(null);
            }
        } catch (InterruptedException e) {
            // An interrupt gives the same null result as a timeout.
            setResult(null);
            e.printStackTrace();
        }
    }

    /** The version numbers the watch answered become this task's result. */
    public void handleResult(List result) {
        setResult(result);
    }
}
