/*
 * Logs a successful HRV history read with the seconds elapsed since the start time; for example, a
 * start of 1000 and a current time of 1012 logs 12.
 */
package app.sync;

import android.util.Log;

import future.SuccessListener;
import app.record.HeartRateRecord;

public class HrvResultCallback implements SuccessListener<HeartRateRecord> {

    private final int startTime;

    public HrvResultCallback(int startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(final HeartRateRecord data) {

        Log.i("z0", startTime + "获取HRV记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - startTime)
                + ", " + data);

        Log.i("z0", "" + data);
    }
}
