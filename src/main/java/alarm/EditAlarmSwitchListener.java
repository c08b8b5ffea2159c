/*
 * Passes each checked-state change of a compound button to the edit-alarm activity's view model
 * through updateSwitch.
 */
package alarm;

import android.widget.CompoundButton;

import com.health.yanhe.alarm2.EditAlarmActivity2;

import support.Checks;

public final class EditAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EditAlarmActivity2 activity;

    public EditAlarmSwitchListener(EditAlarmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EditAlarmActivity2 activity = this.activity;
        // Checks that the held activity is not null before its view model is read.
        Checks.checkNotNull(activity, "this$0");
        activity.getViewModel().updateSwitch(isChecked);
    }
}
