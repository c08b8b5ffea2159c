package app.gartaro.ota;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.future.Promise;
import com.pacewear.protocal.exception.BusyException;

import events.EventBus;
import logging.Logger3;
import app.sync.BloodPressureHistoryReader;
import app.sync.BloodPressureUploadTask;
import app.sync.StepReadTask;
import app.sync.StepUploadRunnable;
import util.StringUtils;
import future.ErrorListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

/**
 * One listener serving two callers selected by kind (the OTA power-read failure is
 * PowerCheckFailCallback). target and latch are cast per kind, so
 * mismatched arguments throw ClassCastException.
 */
public final class GartaroTestOtaFailCallback implements ErrorListener {
    public final Object latch;
    public final int kind;
    public final Object target;

    public GartaroTestOtaFailCallback(Object target, Object latch, int kind) {
        this.kind = kind;
        this.target = target;
        this.latch = latch;
    }

    @Override
    public final void onError(Throwable exception) {
        int kind = this.kind;
        if (kind == 1) {
            // Kind 1: the log text varies by cause, but the same cleanup runs for every failure.
            BloodPressureHistoryReader reader = (BloodPressureHistoryReader) this.target;
            CountDownLatch latch = (CountDownLatch) this.latch;
            if (exception instanceof TimeoutException) {
                Logger3.tag("u").log("设备超时");
            } else if (exception instanceof BusyException) {
                Logger3.tag("u").log("设备正忙，请稍候再试");
            } else {
                Logger3.tag("u").log(StringUtils.newBuilder("获取血压历史记录失败: ").append(exception.toString()).toString());
            }
            reader.putData(App.dataSizeKey, 0);
            // Counted down after the size is kept, so the waiting thread resumes only once the read is
            // marked finished.
            latch.countDown();
            EventBus.post(new BloodPressureUploadTask(reader));
        } else {
            // Other kinds expect a StepReadTask. The latch is released before the upload is
            // posted.
            StepReadTask task = (StepReadTask) this.target;
            CountDownLatch latch = (CountDownLatch) this.latch;
            latch.countDown();
            EventBus.post(new StepUploadRunnable(task));
        }
    }
}
