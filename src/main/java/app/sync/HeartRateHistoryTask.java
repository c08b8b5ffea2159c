/*
 * Sync step that reads heart-rate history from the watch and uploads stored heart-rate rows over
 * the websocket. execute queues a history read on the device command queue. It attaches
 * HrvRecordConsumer for success and FetchErrorHandler with kind 2 for failure. It then blocks the
 * calling thread for up to ten seconds on a latch that either listener counts down. uploadList is
 * called back by the loader and the upload runnables.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.user.UserHelper;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;
import util.JsonHolder;
import app.net.WebSocketManager;
import device.DeviceManager;
import logging.Logger3;
import app.data.DataTypeRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class HeartRateHistoryTask extends SyncTask {
    public static final int TYPE_CODE = 0;
    public int deviceId;

    public HeartRateHistoryTask(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public final void execute() {
        int deviceId = this.deviceId;
        CountDownLatch latch = new CountDownLatch(1);
        // The current time is epoch seconds, narrowed to int for readHistory.
        long now = System.currentTimeMillis() / 1000;
        PaceCmdQueue queue = DeviceManager.DeviceInstance.instance.commandQueue;
        HeartRateProgressListener progressListener = new HeartRateProgressListener();
        Promise promise = new Promise<>();
        queue.readHistory(deviceId, (int) now, PaceCmdQueue.CmdType.CMD_TYPE_READ_HRM_HIS, progressListener, promise);
        Promise.PromiseHandle promiseHandle = promise.future;

        // Both listeners share one latch of count 1, so whichever fires first ends the wait below.
        promiseHandle.then(new HrvRecordConsumer(this, latch));
        promiseHandle.catchError(new FetchErrorHandler(this, latch, 2));
        try {
            // On timeout execute just returns; the listeners stay attached to the promise.
            boolean await = latch.await(10000, TimeUnit.MILLISECONDS);
            // Logs true when the ten-second wait ran out.
            Log.d("k0", "bt timeout" + !await);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final <T> void uploadList(Class<T> aClass, List<T> dataList) {
        WebSocketManager manager = WebSocketManager.InstanceHolder.INSTANCE;
        // Returns without sending when the socket cannot be connected. The rows keep their
        // not-uploaded flag because nothing here changes it.
        if (!manager.ensureConnected()) {
            return;
        }
        String userId = UserHelper.userId;
        // A user id of "-1" or an empty id stops the upload, and this is logged under the
        // websocket tag.
        if ("-1".equals(userId) || "".equals(userId)) {
            Logger3.tag("websocket").info("no userid");
            return;
        }
        if (dataList.isEmpty()) {
            return;
        }
        // Checked again after ensureConnected, and nothing is sent when this reports false.
        if (manager.isConnected()) {
            Map<String, Object> params = new HashMap<>();
            Map<String, String> extraParams = new HashMap<>();
            params.put("extraParams", extraParams);
            extraParams.put("series", "0");
            // The JSON carries name, value (the rows), cmd 108, and extraParams with series "0",
            // which matches the series 0 set on every parsed row.
            params.put("name", DataTypeRegistry.UPLOAD_NAMES.get(HartRateSingleData.class));
            params.put("value", dataList);
            params.put("cmd", 108);
            String data = JsonHolder.gson.toJson(params);
            manager.send(data);
            Log.i("upload-data", "HartRateSingleData=" + data);
        }
    }

}
