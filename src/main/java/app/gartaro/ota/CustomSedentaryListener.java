/*
 * Stores the switch's checked state as the use_custom_sedentary_time flag in the ota_test_config
 * preferences and commits it every time the switch changes.
 */
package app.gartaro.ota;

import android.widget.CompoundButton;

import app.common.AlarmNavigation;
import app.helper.OtaTestUtils;
import app.helper.SharedPrefsUtils;

public final class CustomSedentaryListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String config = OtaTestUtils.otaCancel;
        SharedPrefsUtils.putBoolean2(AlarmNavigation.getAppContext(), "ota_test_config", "use_custom_sedentary_time", z).commit();
    }
}
