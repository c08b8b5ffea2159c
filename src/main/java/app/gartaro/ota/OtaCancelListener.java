/*
 * Stores the switch's checked state as the ota_cancel_cmd flag in the ota_test_config preferences
 * and commits it every time the switch changes.
 */
package app.gartaro.ota;

import android.widget.CompoundButton;

import app.common.AlarmNavigation;
import app.helper.OtaTestUtils;
import app.helper.SharedPrefsUtils;

public final class OtaCancelListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String config = OtaTestUtils.otaCancel;
        SharedPrefsUtils.putBoolean2(AlarmNavigation.getAppContext(), "ota_test_config", "ota_cancel_cmd", z).commit();
    }
}
