/*
 * Success callback for the today-sport history read. It releases the reader's latch first so the
 * waiting thread resumes at once. It then logs the elapsed seconds and processes the record in
 * TodaySportSyncTask2 on RxJava's io scheduler.
 */
package app.sync;

import android.util.Log;

import future.SuccessListener;
import app.record.HeartRateRecord;
import com.health.yanhe.App;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.concurrent.CountDownLatch;

public final class SportHistoryReadCallback implements SuccessListener {

    public final SportHistoryReader owner;
    public final CountDownLatch latch;
    public final int startTime;

    public SportHistoryReadCallback(SportHistoryReader reader, CountDownLatch latch, int startTime) {
        owner = reader;
        this.latch = latch;
        this.startTime = startTime;
    }

    @Override
    public final void onSuccess(Object result) {
        int startTime = this.startTime;
        HeartRateRecord heartRateRecord = (HeartRateRecord) result;
        App application = App.instance;
        latch.countDown();
        Log.i("v1",
                startTime
                + "正在获取今日运动历史记录成功, 耗时 : "
                + (System.currentTimeMillis() / 1000 - startTime) + ", " + heartRateRecord);
        Log.i("v1", "" + heartRateRecord);
        TodaySportSyncTask2 source = new TodaySportSyncTask2(owner, heartRateRecord);
        io.reactivex.Single single = new SingleCreate<>(source).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        SportListConsumer consumer = new SportListConsumer();
        // Errors during processing go to RxJava's default error consumer, not back to the reader.
        io.reactivex.functions.Consumer<Throwable> onError = Functions.ERROR_CONSUMER;
        single.subscribe(new ConsumerSingleObserver<>(consumer, onError));
    }
}
