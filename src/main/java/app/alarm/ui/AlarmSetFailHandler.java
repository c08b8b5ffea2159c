/*
 * Error callback with four targets picked by type. Type 0 closes the EditAlarmClockActivity dialog
 * and posts a fail ToastEvent. Type 1 closes the DialViewModel dialogs and shows a short toast on
 * the app context. Type 2 logs a message write failure and releases a CountDownLatch. Any other
 * value gives a VersionReadTask a null result.
 */
package app.alarm.ui;

import android.util.Log;
import android.widget.Toast;

import app.sync.VersionReadTask;
import app.sync.WriteMessagesTask;
import app.transfer3.ToastEvent;

import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.doctornew.R;

import com.health.yanhe.App;

import dial.sync.DialViewModel;

import future.ErrorListener;

import java.util.concurrent.CountDownLatch;

import task.TaskRunner;

public final class AlarmSetFailHandler implements ErrorListener {
    public final int type;
    public final Object target;

    public AlarmSetFailHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onError(Throwable it) {
        if (type != 0) {
            if(type != 1) {
                if(type != 2) {
                    VersionReadTask task = (VersionReadTask) this.target;
                    int code = VersionReadTask.TYPE_CODE;
                    // The null result is set before the latch is released, so the waiting thread
                    // reads null instead of finding no result yet.
                    task.setResult(null);
                    task.latch.countDown();
                }
                else{
                    CountDownLatch countDownLatch = (CountDownLatch) this.target;
                    int id = WriteMessagesTask.TYPE_ID;
                    Log.i("NotificationInfo", "write Message onFail: " + it);
                    countDownLatch.countDown();
                }
            }
            else{
                DialViewModel model = (DialViewModel) this.target;
                model.dismissDialogs();
                // The toast uses the application context, as no activity is at hand here; 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(App.context, R.string.fail, 0).show();
            }
        }
        else{
            EditAlarmClockActivity activity = (EditAlarmClockActivity) this.target;
            int index = EditAlarmClockActivity.defaultIndex;
            activity.dismissDialog();
            TaskRunner.post(new ToastEvent(R.string.fail, 1));
            Log.i("设置闹钟", "设置闹钟失败");
        }
    }

}
