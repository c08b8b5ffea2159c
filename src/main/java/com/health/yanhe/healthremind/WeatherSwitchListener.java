/*
 * Switch listener for the weather setting screen. Each toggle stores the new state under the
 * weather_switch key through AppNotifySetter, then passes the same value to the activity's view
 * model.
 */
package com.health.yanhe.healthremind;

import android.widget.CompoundButton;

import app.helper.AppNotifySetter;


import kotlin.jvm.internal.Intrinsics;

public final class WeatherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Y007WeatherSettingActivity activity;

    public WeatherSwitchListener(Y007WeatherSettingActivity y007WeatherSettingActivity) {
        this.activity = y007WeatherSettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
         Y007WeatherSettingActivity y007WeatherSettingActivity = this.activity;
        Intrinsics.checkNotNullParameter(y007WeatherSettingActivity, "this$0");
        // The value is written through AppNotifySetter before the view model is told, so both
        // receive the same isChecked.
        AppNotifySetter.set("weather_switch", isChecked);
        y007WeatherSettingActivity.getViewModel().updateWeatherSwitch(isChecked);
    }
}
