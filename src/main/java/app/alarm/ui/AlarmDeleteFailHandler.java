/*
 * Error callback used in two ways chosen by type. For type 0 the target is an
 * EditAlarmClockActivity: its dialog is closed, then a short fail toast is shown. For any other
 * type the target is a CountDownLatch, which is released so a waiting thread can go on, and the
 * error is only logged.
 */
package app.alarm.ui;

import android.util.Log;
import android.widget.Toast;


import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.doctornew.R;

import future.ErrorListener;

import java.util.concurrent.CountDownLatch;

public final class AlarmDeleteFailHandler implements ErrorListener {
    public final int type;
    public final Object target;

    public AlarmDeleteFailHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onError(Throwable error) {
        if (type == 0) {
            EditAlarmClockActivity activity = (EditAlarmClockActivity) this.target;
            int index = EditAlarmClockActivity.defaultIndex;
            activity.dismissDialog();
            Toast.makeText(activity, activity.getResources().getString(R.string.fail), 0).show();
            Log.i("删除闹钟", "删除闹钟失败");
        } else {
            CountDownLatch countDownLatch = (CountDownLatch) this.target;
            countDownLatch.countDown();
            Log.i("watchConfig=======", error + "");
        }
    }
}
