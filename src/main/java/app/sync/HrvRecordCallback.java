/*
 * Logs a fetched record along with the seconds elapsed since startTime; for example, startTime
 * 1000 logged at 1012 shows 12. It stores nothing and holds no latch, so it unblocks no waiting
 * task.
 */
package app.sync;

import android.util.Log;

import future.SuccessListener;
import app.record.HeartRateRecord;

/**
 * 获取hrv记录成功回调
 */
public final class HrvRecordCallback implements SuccessListener {
    public final int startTime;

    public HrvRecordCallback(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Object o) {
        int startTime = this.startTime;
        HeartRateRecord hrvRecord = (HeartRateRecord) o;
        Log.i("e1", "" + startTime + "获取HRV记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - startTime) + ", " + hrvRecord);
        Log.i("e1","" + hrvRecord);
    }
}
