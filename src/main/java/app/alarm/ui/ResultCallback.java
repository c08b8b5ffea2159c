/*
 * One success callback whose work depends on callbackId, which also fixes the type target must
 * have; a mismatched target fails with ClassCastException at the cast. Id 0 closes the alarm
 * editor after a successful change, posting a ToastEvent and returning 4112 with extra success=1.
 * Id 1 counts down a CountDownLatch after a message write. Any other id passes the List result to
 * a VersionReadTask and then opens its latch.
 */
package app.alarm.ui;

import android.content.Intent;
import android.util.Log;

import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.doctornew.R;

import events.EventBus;

import app.sync.VersionReadTask;

import app.transfer3.ToastEvent;

import future.SuccessListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class ResultCallback implements SuccessListener {
    public final int callbackId;
    public final Object target;

    @Override
    public final void onSuccess(Object result) {
        switch (callbackId) {
            case 0: {
                EditAlarmClockActivity activity = (EditAlarmClockActivity) target;
                Log.i("\u8bbe\u7f6e\u95f9\u949f", "\u8bbe\u7f6e\u95f9\u949f\u6210\u529f");
                activity.dismissDialog();
                EventBus.post(new ToastEvent(R.string.modify_successfully, 1));
                Intent intent = new Intent();
                intent.putExtra("success", 1);
                activity.setResult(4112, intent);
                activity.finish();
                return;
            }
            case 1: {
                ((CountDownLatch) target).countDown();
                Log.i("NotificationInfo", "write Message OK");
                return;
            }
            default: {
                VersionReadTask versionReadTask = (VersionReadTask) target;
                // The result is handled before the latch opens, so a thread waiting on it sees the
                // result. result must be a List.
                versionReadTask.handleResult((List) result);
                versionReadTask.latch.countDown();
                return;
            }
        }
    }

    /**
     * The argument order is target first, then id, the reverse of the field order.
     */
    public ResultCallback(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }
}
