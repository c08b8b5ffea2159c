/*
 * Handles a failed history read for one of two reader kinds. It reports a data size of 0 on the
 * reader, releases the reader's latch and still starts the matching upload task. Kind 0 expects a
 * HeartRateSyncTask, and any other kind expects a SportHistoryReader.
 */
package app.sync;

import android.util.Log;

import com.health.yanhe.App;
import com.pacewear.protocal.exception.BusyException;
import future.ErrorListener;
import logging.Logger3;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

public class ReadFailureHandler implements ErrorListener {
    private final SyncTask reader;
    private final CountDownLatch latch;
    private final int kind;
    public ReadFailureHandler(SyncTask reader, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.reader = reader;
        this.latch = latch;
    }

    @Override
    public void onError(Throwable th) {
        // The reader's type must match kind, or the cast throws ClassCastException before the
        // latch is released. SportHistoryReader passes 1 and so takes the default branch.
        switch (kind){
            case 0:{
                HeartRateSyncTask reader = (HeartRateSyncTask)this.reader;

                reader.putData(App.dataSizeKey, 0);
                latch.countDown();
                Logger3.tag("d0").info("正在获取连续心率失败: " + th.toString());
                events.EventBus.execute(new HeartRateUploadTask(reader));
            }break;
            default:{
                SportHistoryReader sportHistoryReader = (SportHistoryReader)this.reader;
                sportHistoryReader.putData(App.dataSizeKey, 0);
                latch.countDown();

                if (th instanceof TimeoutException) {
                    Log.i("v1", "设备超时");
                } else if (th instanceof BusyException) {
                    Log.i("v1", "设备正忙，请稍候再试");
                } else {
                    Log.i("v1", "获正在获取今日运动历史记录失败: " + th.toString());
                }
                events.EventBus.execute(new TodaySportUploadTask(sportHistoryReader));
            }break;
        }

    }
}
