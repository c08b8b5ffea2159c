/*
 * Handles an alarm row's switch: on a connected device it finds the stored alarm whose hour and
 * minute match the row's key, sets its enabled flag, saves the device settings, sends them to the
 * device and reloads the fragment's alarms. When disconnected it only posts the not-connected
 * string and changes nothing.
 */
package alarm;

import android.widget.CompoundButton;

import com.health.yanhe.alarm2.AlarmFragment;
import com.health.yanhe.doctornew.R;
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr;
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings;

import commands.DeviceCommandSender;
import app.devicesettings.DeviceSettings;
import app.epoxy.models.AlarmEpoxyModel;
import support.Checks;
import app.util.SportHelpers;

import java.util.Iterator;

public final class AlarmFragmentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmFragment fragment;
    public final AlarmEpoxyModel model;

    public AlarmFragmentSwitchListener(AlarmFragment fragment, AlarmEpoxyModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean  isChecked) {
        AlarmFragment fragment = this.fragment;
        AlarmEpoxyModel model = this.model;
        Checks.checkNotNull(fragment, "this$0");
        if (fragment.getDeviceInfo().getConnected()) {
            final String mac = fragment.getDeviceInfo().getMac();
            // The row key is compared against each alarm's hour and minute, so it must use the
            // same joined form built below.
            final String key = model.keyHolder.getKey();
            Checks.checkNotNull(mac, "mac");
            DeviceSettings deviceSettings = DeviceSettingsMgr.getSettings(mac);
            // First alarm whose key matches, or null
            AlarmSettings old = null;
            Iterator iterator = deviceSettings.alarmList.iterator();
            while (iterator.hasNext()) {
                AlarmSettings alarmSettings = (AlarmSettings) iterator.next();
                Checks.checkNotNull(alarmSettings, "<this>");
                // Hour and minute are joined with no separator, so 7:30 gives "730"; the loop
                // stops at the first alarm with that string.
                if (Checks.areEqual(alarmSettings.getHour() + "" + alarmSettings.getMinute(), key)) {
                    old = alarmSettings;
                    break;
                }
            }
            // With no matching alarm the settings are still saved and sent, just without any
            // enabled change.
            if (old != null) {
                old.setEnabled(isChecked);
            }
            // Saving comes before sending, and loadAlarms runs last, after the settings already
            // hold the new flag.
            DeviceSettingsMgr.saveSettings(deviceSettings);
            DeviceCommandSender.sendSettings(deviceSettings);
            fragment.loadAlarms();
        }else{
            SportHelpers.postEvent(R.string.home_ref_unconnent,1);
        }
    }
}
