/*
 * Success callback for three unrelated jobs. An alarm saved from AddAlarmClockActivity closes that
 * screen with a result. A disk format on the band is logged under the helper's tag. A step goal
 * write hands the goal back to a waiting thread.
 */
package app.alarm.ui;

import android.content.Intent;
import android.util.Log;

import app.callbacks2.ToastRunnable;
import app.sync.StepAimWriteTask;

import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.doctornew.R;

import future.SuccessListener;

import logging.Logger3;

import ota.BandOtaHelper;

import task.TaskRunner;

/**
 * Type 0 expects an AddAlarmClockActivity, type 1 a BandOtaHelper, and any other value a
 * StepAimWriteTask. value is cast to Void, so it can only be null.
 */
public final class AlarmSaveHandler implements SuccessListener {
    public final int type;
    public final Object target;

    public AlarmSaveHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        if (type != 0) {
            if (type == 1) {
                BandOtaHelper helper = (BandOtaHelper) this.target;
                Void result = (Void) value;
                Logger3.forTag(helper.getTag()).log("formatDisk success");
            } else {
                StepAimWriteTask task = (StepAimWriteTask) this.target;
                Void result = (Void) value;
                int flag = StepAimWriteTask.defaultValue;
                // The result is stored before the latch is released, so the thread blocked on the
                // latch reads the step goal rather than an unset result.
                task.setResult(task.getStepAim());
                task.getLatch().countDown();
            }
        } else {
            AddAlarmClockActivity activity = (AddAlarmClockActivity) this.target;
            int flag = AddAlarmClockActivity.DEFAULT_FLAG;
            Log.i("设置闹钟", "设置闹钟成功");
            activity.dismissDialog();
            TaskRunner.post(new ToastRunnable(R.string.modify_successfully, 1));
            Intent intent = new Intent();
            intent.putExtra("success", 1);
            // setResult must run before finish so the caller receives code 4112 with success set
            // to 1.
            activity.setResult(4112, intent);
            activity.finish();
        }
    }
}
