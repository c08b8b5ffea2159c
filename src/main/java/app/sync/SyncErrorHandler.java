/*
 * Error listener shared by three device-read tasks, choosing its branch from the kind given at
 * construction: 0 for AlarmClockSyncTask, 1 for HeatHistoryReadTask and any other value for
 * SleepDataReadTask. Each branch casts the stored target to that type, logs the failure, and
 * counts down the latch the waiting sync thread holds. A kind that does not match the target's
 * type throws ClassCastException.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.protocal.exception.BusyException;
import com.pacewear.protocal.exception.NoDataException;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import future.ErrorListener;
import events.EventBus;

/**
 * 处理同步失败
 */

public final class SyncErrorHandler implements ErrorListener {

    /**
     * Must agree with the target's type, since onError casts the target by this value alone.
     */
    public final int kind;
    public final SyncTask target;
    public final CountDownLatch latch;

    public SyncErrorHandler(SyncTask target, CountDownLatch countDownLatch, int kind) {
        this.kind = kind;
        this.target = target;
        this.latch = countDownLatch;
    }

    @Override
    public final void onError(Throwable th) {
        int i = kind;
        Integer num = 0;
        switch (i) {
            case 0:
                AlarmClockSyncTask alarmClockSyncTask = (AlarmClockSyncTask) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alarmClockSyncTask, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latch, "$countDownLatch");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "error");
                // Timeouts, busy errors and all other failures reach complete as a Kotlin failure
                // result.
                if (th instanceof TimeoutException) {
                    Log.i("c", "设备超时");
                    Object failure = kotlin.ResultKt.createFailure(th);
                    alarmClockSyncTask.complete(failure);
                } else if (th instanceof BusyException) {
                    Log.i("c", "设备正忙，请稍候再试");
                    Object failure = kotlin.ResultKt.createFailure(th);
                    alarmClockSyncTask.complete(failure);
                } else if (th instanceof NoDataException) {
                    Log.i("c", "获取闹钟数据失败: " + th);
                    ArrayList arrayList = new ArrayList();
                    alarmClockSyncTask.complete(arrayList);
                } else {
                    Object failure = kotlin.ResultKt.createFailure(th);
                    alarmClockSyncTask.complete(failure);
                }
                // Counted down after complete has run, so the waiting thread wakes once the
                // outcome is set.
                latch.countDown();
                return;
            case 1:
                HeatHistoryReadTask heatHistoryReadTask = (HeatHistoryReadTask) this.target;
                Objects.requireNonNull(heatHistoryReadTask);
                if (th instanceof TimeoutException) {
                    Log.i("r0", "设备超时");
                } else if (th instanceof BusyException) {
                    Log.i("r0", "设备正忙，请稍候再试");
                } else {
                    Log.i("r0", "获取热量历史记录失败: " + th.toString());
                }
                // Records a data size of 0, then posts a HistoryHeatUploadTask even though the
                // read failed.
                heatHistoryReadTask.putData(App.dataSizeKey, num);
                latch.countDown();
                EventBus.post(new HistoryHeatUploadTask(heatHistoryReadTask));

                return;
            default:
                SleepDataReadTask sleepDataReadTask = (SleepDataReadTask) this.target;
                Objects.requireNonNull(sleepDataReadTask);
                // Unlike the heat branch, this records size 0 and releases the latch before
                // logging the error.
                sleepDataReadTask.putData(App.dataSizeKey, num);
                latch.countDown();
                if (th instanceof TimeoutException) {
                    Log.i("o1", "设备超时");
                } else if (th instanceof BusyException) {
                    Log.i("o1", "设备正忙，请稍候再试");
                } else {
                    Log.i("o1", "获取睡眠历史记录失败: " + th.toString());
                }
                // As with heat, an upload task is still posted after the failure.
                EventBus.post(new SleepUploadRunnable(sleepDataReadTask));

                return;
        }
    }
}
