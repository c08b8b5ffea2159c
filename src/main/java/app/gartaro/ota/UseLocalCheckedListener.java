/*
 * Saves each change of a switch as the use_local flag in the ota_test_config preferences, using
 * commit so the write is finished before the callback returns.
 */
package app.gartaro.ota;

import android.widget.CompoundButton;

import app.helper.OtaTestUtils;
import app.helper.SharedPrefsUtils;
import app.navigation.AlarmNavigation;

public final class UseLocalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String tag = OtaTestUtils.TAG;
        SharedPrefsUtils.putBoolean2(AlarmNavigation.getAppContext(), "ota_test_config", "use_local", z).commit();
    }
}
