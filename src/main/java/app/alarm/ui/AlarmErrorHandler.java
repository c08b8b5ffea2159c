/*
 * Error callback whose type picks the target. Type 0 closes the AddAlarmClockActivity dialog and
 * posts a fail toast. Type 1 releases a RawDataSyncTask2 latch and logs whether the device timed
 * out, was busy or failed otherwise. Any other value ends a TimeSyncTask with false.
 */
package app.alarm.ui;

import android.util.Log;

import app.callbacks2.ToastRunnable;
import app.sync.RawDataSyncTask2;
import app.sync.TimeSyncTask;

import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.doctornew.R;
import com.pacewear.protocal.exception.BusyException;

import future.ErrorListener;

import java.util.concurrent.TimeoutException;

import task.TaskRunner;

public final class AlarmErrorHandler implements ErrorListener {
    public final int type;
    public final Object target;

    public AlarmErrorHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onError(Throwable error) {
        if (type != 0) {
            if (type == 1) {
                RawDataSyncTask2 task = (RawDataSyncTask2) this.target;
                // The latch is released first, so the waiting thread goes on whatever kind of
                // error is logged below.
                task.latch.countDown();
                if (error instanceof TimeoutException) {
                    Log.i("e1", "设备超时");
                } else if (error instanceof BusyException) {
                    Log.i("e1", "设备正忙，请稍候再试");
                } else {
                    Log.i("e1", "获取HRV失败: " + error.toString());
                }
            } else {
                TimeSyncTask task = (TimeSyncTask) this.target;
                int code = TimeSyncTask.TYPE_CODE;
                // The result is set and the listener removed before the latch is released, so a
                // thread woken by countDown reads false and gets no further sync events.
                task.setResult(Boolean.FALSE);
                task.syncListener.unregister();
                task.latch.countDown();
            }
        } else {
            AddAlarmClockActivity activity = (AddAlarmClockActivity) this.target;
            int flag = AddAlarmClockActivity.DEFAULT_FLAG;
            activity.dismissDialog();
            TaskRunner.post(new ToastRunnable(R.string.fail, 1));
            Log.i("设置闹钟", "设置闹钟失败");
        }
    }
}
