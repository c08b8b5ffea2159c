package app.alarm.ui;

import android.util.Log;

import app.callbacks2.ToastRunnable;
import app.util.SportHelpers;

import com.health.yanhe.calendar.schedule.add.AlarmVpFrag;
import com.health.yanhe.doctornew.R;

import future.SuccessListener;

import task.TaskRunner;

/**
 * Type 0 reports an alarm set, and any non-zero type a time sync. result is cast to Void, so it must
 * be null.
 */
public final class AlarmSuccessHandler implements SuccessListener {
    public final int type;

    public AlarmSuccessHandler(int type) {
        this.type = type;
    }

    @Override
    public final void onSuccess(Object result) {
        if (type != 0) {
            Void v = (Void) result;
            SportHelpers.postEvent(R.string.synchronize_time_success, 1);
        } else {
            Void v = (Void) result;
            AlarmVpFrag.Companion companion = AlarmVpFrag.Companion;
            Log.i("设置闹钟", "设置闹钟成功");
            TaskRunner.post(new ToastRunnable(R.string.modify_successfully, 1));
        }
    }

    /**
     * The two shared instances below cover both branches, so new ones are rarely needed.
     */
    public static final AlarmSuccessHandler setAlarmSuccess = new AlarmSuccessHandler(0);
    public static final AlarmSuccessHandler syncTimeSuccess = new AlarmSuccessHandler(1);
}
