/*
 * Sync step that writes the phone's current time and zone offset to the watch, then waits up to
 * two seconds for confirmation. Confirmation is a time_sync_finish event to the listener
 * registered in the constructor, which sets the result to TRUE and releases the latch. A timeout
 * sets FALSE. The listener is removed after its first event and again after the wait, so a second
 * execute on the same instance receives no event and ends FALSE.
 */
package app.sync;

import com.pacewear.future.Promise;

import android.util.Log;

import com.health.yanhe.doctornew.R;
import app.alarm.ui.AlarmErrorHandler;
import eventbus.EventListener2;
import device.DeviceManager;
import future.Task2;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeSyncTask extends SyncTask {
    public static final int TYPE_CODE = 0;
    public CountDownLatch latch;
    public EventListener2 syncListener;

    public TimeSyncTask() {
        (syncListener = new EventListener2() {
            @Override
            public final void onEvent(Object ev) {
                TimeSyncTask task = TimeSyncTask.this;
                // An event that arrives before execute has created the latch does not set a
                // result, but it still unregisters the listener.
                if (task.latch != null) {
                    task.setResult(Boolean.TRUE);
                    task.latch.countDown();
                }
                syncListener.unregister();
            }
        }).register(R.id.time_sync_finish);
    }

    @Override
    public final void execute() {
        latch = new CountDownLatch(1);
        long timeMillis = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        // The offset is zone plus daylight offset in milliseconds, then converted to seconds. For
        // example, UTC+8 without daylight time is 28800000 ms, sent as 28800.
        int offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        int offset2 = offset / 1000;
        // The epoch time in seconds is narrowed to int for writeTime.
        Task2 syncResult = DeviceManager.DeviceInstance.instance.protocol.writeTime(offset2, (int) (timeMillis / 1000));
        AlarmErrorHandler errorHandler = new AlarmErrorHandler(this, 2);
        Promise.PromiseHandle handle = (Promise.PromiseHandle) syncResult;
        handle.catchError(errorHandler);
        handle.then(TimeSyncSuccessCallback.INSTANCE);
        try {
            boolean result = latch.await(2000, TimeUnit.MILLISECONDS);
            // Unregistered here as well, so after a timeout a late event can no longer change the
            // result.
            syncListener.unregister();
            if (!result) {
                setResult(Boolean.FALSE);
            }
            Log.d("l2", "bt timeout" + !result);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
