/*
 * Title bar click handler for SelectWeatherUnitActivity. Each click passes the activity's view
 * model and a new action object bound to that activity to AlarmNavigation.navigate.
 */
package com.health.yanhe.healthremind;

import android.view.View;

import navigation.AlarmNavigation;

import kotlin.jvm.internal.Intrinsics;

public final class SelectWeatherUnitTitleClickListener implements View.OnClickListener {
    public final SelectWeatherUnitActivity activity;

    public SelectWeatherUnitTitleClickListener(SelectWeatherUnitActivity selectWeatherUnitActivity) {
        this.activity = selectWeatherUnitActivity;
    }

    @Override
    public final void onClick(View it) {
        SelectWeatherUnitActivity selectWeatherUnitActivity = this.activity;
        SelectWeatherUnitActivity.Companion companion = SelectWeatherUnitActivity.Companion;
        // Throws if the activity given to the constructor is null, so a bad listener fails on the
        // first click.
        Intrinsics.checkNotNullParameter(selectWeatherUnitActivity, "this$0");
        AlarmNavigation.navigate(selectWeatherUnitActivity.getViewModel(), new SelectWeatherUnitActivity$customTitleBar$1$1(selectWeatherUnitActivity));
    }
}
