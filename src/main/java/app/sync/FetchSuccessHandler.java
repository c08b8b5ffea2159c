/*
 * Handles a successful blood-oxygen history read. It logs the seconds elapsed since startTime and
 * releases the task's latch. It then runs BloodOxygenHistorySource on an RxJava io thread to
 * process the record, with AlarmDataCallback taking the emitted value.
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

public final class FetchSuccessHandler implements SuccessListener {
    public final BloodOxygenReadTask task;
    public final int startTime;
    public final CountDownLatch latch;

    @Override
    public final void onSuccess(Object history) {
        int startTime = this.startTime;
        // A result that is not a HeartRateRecord throws here, before the count-down, so the task
        // waits out its timeout.
        HeartRateRecord record = (HeartRateRecord) history;
        // The subtraction is in whole seconds, so startTime must be epoch seconds. For example, a
        // start of 1000 and a current time of 1003 logs 3.
        Log.i("o", startTime + "获取血氧历史记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - startTime) + ", " + record);
        Log.i("o", "" + record);
        App app = App.instance;
        // Released before parsing starts, so the waiting task does not sit through the database
        // work below.
        latch.countDown();
        BloodOxygenHistorySource source = new BloodOxygenHistorySource(task, record);
        io.reactivex.Single w = new SingleCreate<>(source).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        AlarmDataCallback callback = new AlarmDataCallback();
        // Errors from the source go to RxJava's default error consumer, which passes them to
        // RxJavaPlugins.onError.
        io.reactivex.functions.Consumer<Throwable> empty = Functions.ERROR_CONSUMER;
        w.subscribe(new ConsumerSingleObserver<>(callback, empty));
    }

    public FetchSuccessHandler(BloodOxygenReadTask task, int startTime, CountDownLatch latch) {
        this.task = task;
        this.startTime = startTime;
        this.latch = latch;
    }
}
