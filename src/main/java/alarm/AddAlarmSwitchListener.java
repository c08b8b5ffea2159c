/*
 * Passes each checked-state change of a compound button to the add-alarm activity's view model
 * through updateSwitch.
 */
package alarm;

import android.widget.CompoundButton;

import com.health.yanhe.alarm2.AddAlarmActivity2;

import support.Checks;

public final class AddAlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AddAlarmActivity2 activity;

    public AddAlarmSwitchListener(AddAlarmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AddAlarmActivity2 activity = this.activity;
        // Checks that the held activity is not null before its view model is read.
        Checks.checkNotNull(activity, "this$0");
        activity.getViewModel().updateSwitch(isChecked);
    }
}
