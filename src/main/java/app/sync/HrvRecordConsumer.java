/*
 * On success it first releases the HeartRateHistoryTask's latch. It then wraps
 * HeartRateHistoryLoader for the record in a Single and subscribes it on the RxJava IO scheduler.
 * Loading therefore runs after the waiting thread resumes. Results go to SyncResultHandler2, and
 * errors go to the default RxJava error consumer.
 */
package app.sync;

import future.SuccessListener;
import app.record.HeartRateRecord;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.concurrent.CountDownLatch;

/**
 * 获取心率记录成功回调
 */
public final class HrvRecordConsumer implements SuccessListener {
    public final HeartRateHistoryTask owner;
    public final CountDownLatch latch;

    public HrvRecordConsumer(HeartRateHistoryTask owner, CountDownLatch countDownLatch) {
        this.owner = owner;
        this.latch = countDownLatch;
    }

    @Override
    public void onSuccess(Object o) {
        HeartRateRecord record = (HeartRateRecord) o;
        latch.countDown();
        new SingleCreate<>(new HeartRateHistoryLoader(owner, record)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ConsumerSingleObserver<>(new SyncResultHandler2(), Functions.ERROR_CONSUMER));
    }
}
