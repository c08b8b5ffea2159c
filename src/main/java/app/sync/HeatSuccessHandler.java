/*
 * Handles a successful heat history read. It logs the seconds elapsed since startTime and releases
 * the waiting task's latch. It then runs HeatHistorySource on an RxJava io thread to process the
 * record, with BloodOxygenListConsumer taking the emitted value.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import app.record.HeartRateRecord;
import future.SuccessListener;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.concurrent.CountDownLatch;

public final class HeatSuccessHandler implements SuccessListener {
    public final HeatHistoryReadTask task;
    public final int startTime;
    public final CountDownLatch latch;

    @Override
    public final void onSuccess(Object history) {
        int startTime = this.startTime;
        // A result of any other type throws ClassCastException before the count-down below, which
        // leaves the task to wait out its timeout.
        HeartRateRecord record = (HeartRateRecord) history;
        // Elapsed time is in whole seconds, so startTime must be epoch seconds. For example, a
        // start of 500 and a current time of 507 logs 7.
        Log.i("r0", startTime + "获取热量历史记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - startTime) + ", " + record);
        Log.i("r0", "" + record);
        App app = App.instance;
        // Counted down before the record is processed, so the task's wait does not cover the
        // database work.
        latch.countDown();
        HeatHistorySource source = new HeatHistorySource(task, record);
        io.reactivex.Single w = new SingleCreate<>(source).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        BloodOxygenListConsumer consumer = new BloodOxygenListConsumer();
        io.reactivex.functions.Consumer<Throwable> empty = Functions.ERROR_CONSUMER;
        // Subscribing starts the source. Its errors reach RxJava's default error consumer.
        w.subscribe(new ConsumerSingleObserver<>(consumer, empty));
    }

    public HeatSuccessHandler(HeatHistoryReadTask task, int startTime, CountDownLatch latch) {
        this.task = task;
        this.startTime = startTime;
        this.latch = latch;
    }
}
