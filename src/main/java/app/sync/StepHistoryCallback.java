/*
 * On a successful step history read, logs the elapsed time, releases the waiting task's latch,
 * then decodes and stores the data on an RxJava io thread through StepHistoryFetchTask.
 */
package app.sync;

import android.util.Log;

import future.SuccessListener;
import io.reactivex.schedulers.Schedulers;
import app.record.HeartRateRecord;

import java.util.concurrent.CountDownLatch;

public class StepHistoryCallback implements SuccessListener<HeartRateRecord> {
    private final StepHistorySyncTask reader;
    private final int startTime;
    private final CountDownLatch latch;

    public StepHistoryCallback(StepHistorySyncTask reader, int startTime, CountDownLatch latch) {
        this.reader = reader;
        this.startTime = startTime;
        this.latch = latch;
    }

    @Override
    public void onSuccess(final HeartRateRecord data) {
        // startTime is in seconds, so it is multiplied by 1000L as a long; current epoch seconds
        // times 1000 exceed the int range of 2,147,483,647.
        Log.i("c2", this.startTime + "获取步数历史记录成功, 耗时 : " + (System.currentTimeMillis() - this.startTime * 1000L) + ", " + data);
        Log.i("c2", "" + data);
        this.latch.countDown();
        io.reactivex.Single.create(new StepHistoryFetchTask(reader,data)).subscribeOn(Schedulers.io()).subscribe(new ListConsumer());
    }
}
