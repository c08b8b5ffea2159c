/*
 * Reads continuous heart-rate history from startTime up to the current second through the command
 * queue, then blocks up to three minutes on a latch. A successful read goes to
 * HeartRateSuccessHandler (kind 2), which releases the latch and stores the rows; a failed read
 * goes to ReadFailureHandler. deviceInfo supplies the ROM version, which the success handler uses
 * to choose the record layout and which each watch log carries. The class also overrides list
 * upload to add a series parameter, and sends watch logs to the REST API.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.module.request.WatchLogRequest;
import com.health.yanhe.room.database.YheDeviceInfo;
import com.health.yanhe.user.UserHelper;
import com.pacewear.PaceCmdQueue;
import com.pacewear.future.Promise;

import util.JsonHolder;
import app.data.DataTypeRegistry;
import device.DeviceManager;
import logging.Logger3;
import app.net.ApiClient;
import app.net.WebSocketManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 *  手表心率
 */
public final class HeartRateSyncTask extends SyncTask {
    public static final int TYPE_ID = 0;

    /**
     * Lower bound of the read, on the same seconds scale as endTime.
     */
    public int startTime;
    public YheDeviceInfo deviceInfo;

    public HeartRateSyncTask(int startTime, YheDeviceInfo deviceInfo) {
        this.startTime = startTime;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void sync() {
        int startTime = this.startTime;
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The upper bound is taken at call time, so data recorded after this line is left for the
        // next sync.
        int endTime = (int) (System.currentTimeMillis() / 1000);
        PaceCmdQueue cmdExecutor = DeviceManager.DeviceInstance.instance.commandQueue;
        ContinuousRateListener rateListener = new ContinuousRateListener();
        Promise promise = new Promise<>();
        cmdExecutor.readHistory(startTime, endTime, PaceCmdQueue.CmdType.CMD_TYPE_READ_HRMLX_HIS, rateListener, promise);
        Promise.PromiseHandle handle = promise.future;
        handle.catchError(new ReadFailureHandler(this, countDownLatch, 0));
        handle.then(new HeartRateSuccessHandler(this, countDownLatch, 2));

        try {
            // 180000 ms is three minutes. Unlike the battery task, no result is set when this
            // times out.
            boolean timeout = !countDownLatch.await(180000, TimeUnit.MILLISECONDS);
            Logger3.tag("d0").log("bt timeout" + timeout);
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public <T> void uploadList(Class<T> classType, List<T> list) {
        WebSocketManager manager = WebSocketManager.InstanceHolder.INSTANCE;
        // Returns without logging when the connection can't be ensured; the base version logs in
        // this case.
        if (!manager.ensureConnected()) {
            return;
        } else if ("-1".equals(UserHelper.userId) || "".equals(UserHelper.userId)) {
            Logger3.tag("websocket").log("no userid");
            return;
        } else if (list.isEmpty()) {
            return;
        } else if (manager.isConnected()) {
            Map<String, Object> jsonMap = new HashMap();
            Map<String, String> extraMap = new HashMap();
            jsonMap.put("extraParams", extraMap);
            extraMap.put("series", "1");
            jsonMap.put("name", DataTypeRegistry.UPLOAD_NAMES.get(HartRatesBean.class));
            jsonMap.put("value", list);
            jsonMap.put("cmd", 108);
            String json = JsonHolder.gson.toJson(jsonMap);
            manager.send(json);
            Log.i("upload-data", "HartRatesBean=" + json);
        }
    }

    /**
     * Callers in this package pass the watch id from DeviceInfoProvider as userId. The request is
     * subscribed on the RxJava IO scheduler, so this returns at once, and
     * HeartRateResponseObserver handles the reply.
     */
    public void uploadWatchLog(String content, int series, long time, String userId) {
        WatchLogRequest args = new WatchLogRequest(0, 0, content, time, series, "" + deviceInfo.getRomVersion(), userId);
        ApiClient.getApi().createWatchLogs(args).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new HeartRateResponseObserver());
    }
}
