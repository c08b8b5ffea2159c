/*
 * Success listener shared by the alarm-clock and sleep reads; the constructor used fixes its kind.
 * For alarms, it decodes the raw reply into AlarmData entries, sorts them, completes the
 * AlarmClockSyncTask, and releases the waiting thread. For sleep, it releases the latch at once
 * and parses the record asynchronously on an RxJava io thread through SleepHistoryLoader.
 */
package app.sync;

import app.collections.ListUtils;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.protocal.model.health.AlarmData;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import future.SuccessListener;
import app.helper.NumberUtils;
import app.record.HeartRateRecord;
import app.record.SleepRecord;
import app.dispatch.SortOrder;

/**
 * 处理数据同步结果
 */

public final class SyncResultHandler implements SuccessListener {

    /**
     * 0 for the alarm constructor, 1 for the sleep one; onSuccess treats every non-zero value as
     * sleep.
     */
    public final int kind;
    public final SyncTask target;
    public final CountDownLatch latch;

    public SyncResultHandler(CountDownLatch countDownLatch, AlarmClockSyncTask alarmClockSyncTask) {
        this.kind = 0;
        this.latch = countDownLatch;
        this.target = alarmClockSyncTask;
    }

    public SyncResultHandler(SleepDataReadTask sleepDataReadTask, CountDownLatch countDownLatch) {
        this.kind = 1;
        this.target = sleepDataReadTask;
        this.latch = countDownLatch;
    }

    @Override
    public final void onSuccess(Object holder) {
        switch (kind) {
            case 0:
                AlarmClockSyncTask alarmClockSyncTask = (AlarmClockSyncTask) this.target;
                HeartRateRecord heartRateRecord = (HeartRateRecord) holder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latch, "$countDownLatch");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(alarmClockSyncTask, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(heartRateRecord, "result");
                Log.i("c", "" + heartRateRecord.toString());
                // The data is grouped into records of which indices 0–14 are read, so each needs
                // at least 15 integers.
                HashMap integerList = (HashMap) ListUtils.groupToMap(15, NumberUtils.toIntegerList(heartRateRecord.data));
                Iterator<Integer> iterator = integerList.keySet().iterator();
                ArrayList arrayList = new ArrayList();
                while (iterator.hasNext()) {
                    Object record = integerList.get(iterator.next());
                    kotlin.jvm.internal.Intrinsics.checkNotNull(record);
                    List list = (List) record;
                    AlarmData alarmData = new AlarmData();
                    // Bytes 0–3 form one little-endian value, e.g. 0, 1, 0, 0 gives 0 + 1 * 256 =
                    // 256.
                    alarmData.s((long) (((Number) list.get(0)).intValue() + (((Number) list.get(1)).doubleValue() * Math.pow(2.0d, 8.0d)) + (((Number) list.get(2)).doubleValue() * Math.pow(2.0d, 16.0d)) + (((Number) list.get(3)).doubleValue() * Math.pow(2.0d, 24.0d))));
                    alarmData.v(((Number) list.get(4)).intValue());
                    alarmData.r(((Number) list.get(5)).intValue());
                    alarmData.t(((Number) list.get(6)).intValue());
                    Object slot7 = list.get(7);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(slot7, "integers.get(7)");
                    // Slot 7 is kept only while it is 5 or less; any larger value is stored as 0.
                    alarmData.z(((Number) slot7).intValue() > 5 ? 0L : ((Number) list.get(7)).intValue());
                    alarmData.u(((Number) list.get(8)).intValue());
                    alarmData.A(((Number) list.get(9)).intValue());
                    alarmData.y(((Number) list.get(10)).intValue());
                    alarmData.q(((Number) list.get(11)).intValue());
                    alarmData.o(((Number) list.get(12)).intValue());
                    alarmData.x(((Number) list.get(13)).intValue());
                    alarmData.w(((Number) list.get(14)).intValue());
                    arrayList.add(alarmData);
                    // Sorting runs after every insert; the list passed to complete is in
                    // SortOrder.ALARM_TIME_ASC order.
                    Collections.sort(arrayList, SortOrder.ALARM_TIME_ASC);
                }
                // Completes before counting down, so the waiting thread sees the list already
                // passed on.
                alarmClockSyncTask.complete(arrayList);
                latch.countDown();
                return;
            default:
                SleepDataReadTask sleepDataReadTask = (SleepDataReadTask) this.target;
                SleepRecord sleepRecord = (SleepRecord) holder;
                Objects.requireNonNull(sleepDataReadTask);
                App app = App.instance;
                // The latch is released before parsing, so the waiting sync thread continues while
                // the sleep data is still being processed.
                latch.countDown();
                Log.i("o1", "" + sleepRecord);
                SleepHistoryLoader sleepHistoryLoader = new SleepHistoryLoader(sleepDataReadTask, sleepRecord);
                // SleepHistoryLoader runs on the io scheduler, off the callback's thread.
                io.reactivex.Single single = new SingleCreate<>(sleepHistoryLoader).subscribeOn(io.reactivex.schedulers.Schedulers.io());
                ListConsumer2 sleepHistoryListener2 = new ListConsumer2();
                io.reactivex.functions.Consumer<Throwable> onError = Functions.ERROR_CONSUMER;
                // ListConsumer2 receives the result; errors go to RxJava's default error consumer,
                // which reports them through RxJavaPlugins.onError.
                single.subscribe(new ConsumerSingleObserver<>(sleepHistoryListener2, onError));
                return;
        }
    }

}
