/*
 * Reads HRV history from the watch and waits up to 40 seconds for the latch to reach zero. The
 * constructor registers callback for the R.id.hrv_finish event, and sync() creates the shared
 * latch, queues the history read and blocks. When the finish event arrives, callback stores the
 * data size, counts down, starts HrvUploadTask and posts a status event.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import com.health.yanhe.doctornew.R;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import app.calendar.FailureHandler;
import app.data.DataTypeRegistry;
import device.DeviceManager;
import event.StatusEvent;
import eventbus.EventListener2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HrvReader extends SyncTask {
    public static final int defaultValue = 0;

    private int deviceId;
    /**
     * Public and replaced on every sync(), so callback counts down the latch of the current wait.
     */
    public CountDownLatch latch;

    // notified once the watch reports that the HRV transfer has finished
    public EventListener2 callback = new EventListener2() {
        @Override
        public void onEvent(Object data) {
            putData(App.dataSizeKey, data);

            // The finish event can arrive before any sync() has created a latch, since the
            // listener is registered in the constructor.
            if (latch != null) {
                latch.countDown();
            }

            events.EventBus.execute(new HrvUploadTask(HrvReader.this));

            org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent<>(DataTypeRegistry.EVENT_CODES.get(HrvDataEntity.class)));
            // After this, the instance handles no further finish event, so a later sync() on the
            // same instance cannot be released by callback.
            callback.unregister();
        }
    };

    public HrvReader(int deviceId) {
        this.deviceId = deviceId;
        callback.register(R.id.hrv_finish);
    }

    @Override
    public void sync() {
        int dId = this.deviceId;
        latch = new CountDownLatch(1);

        Log.i("z0", "正在获取HRV记录，请稍候");
        int startTime = (int) (System.currentTimeMillis() / 1000);
        Log.i("starttime", startTime + "");
        App.ready.set(false);
        PaceCmdQueue durChunkyCommander = DeviceManager.DeviceInstance.instance.commandQueue;

        Promise promise = new Promise();

        durChunkyCommander.readHistory(dId, startTime
                , PaceCmdQueue.CmdType.CMD_TYPE_READ_HRV
                , new HrvHistoryListener()
                , promise);
        promise.future.catchError(new FailureHandler
                (this, 3));

        // HrvResultCallback only logs, so a successful promise alone does not release the wait.
        promise.future.then(new HrvResultCallback(startTime));

        try {
            boolean bt = latch.await(40000, TimeUnit.MILLISECONDS);
            Log.d("z0", "bt timeout" + !bt);
            // On timeout the listener is removed, so a finish event arriving later is not handled
            // by this reader.
            if (!bt) {
                callback.unregister();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
