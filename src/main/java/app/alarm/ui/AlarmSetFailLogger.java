/*
 * Shared, stateless error callback that ignores the throwable and only logs that setting an alarm
 * failed.
 */
package app.alarm.ui;

import android.util.Log;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;

import future.ErrorListener;

public final class AlarmSetFailLogger implements ErrorListener {
    /**
     * One instance serves every caller, since the class holds no state.
     */
    public static final AlarmSetFailLogger INSTANCE = new AlarmSetFailLogger();

    @Override
    public final void onError(Throwable it) {
        AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
        Log.i("设置闹钟", "设置闹钟失败");
    }
}
