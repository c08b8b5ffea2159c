/*
 * Closes the alarm editor once an alarm deletion succeeds: it dismisses the dialog, shows a
 * deletion toast, and returns result code 4112 with extra success=1 to the caller, the same result
 * ResultCallback sends with id 0.
 */
package app.alarm.ui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.doctornew.R;

import future.SuccessListener;

public final class DeleteAlarmCallback implements SuccessListener {
    public final EditAlarmClockActivity activity;

    @Override
    public final void onSuccess(Object result) {
        activity.dismissDialog();
        Log.i("\u5220\u9664\u95f9\u949f", "\u5220\u9664\u95f9\u949f\u6210\u529f");
        Toast.makeText(activity, activity.getResources().getString(R.string.delete_successfully), 0).show();
        Intent intent = new Intent();
        intent.putExtra("success", 1);
        activity.setResult(4112, intent);
        activity.finish();
    }

    public DeleteAlarmCallback(EditAlarmClockActivity editAlarmClockActivity) {
        this.activity = editAlarmClockActivity;
    }
}
