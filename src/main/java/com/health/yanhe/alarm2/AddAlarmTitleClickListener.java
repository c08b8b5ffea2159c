/*
 * Handles a tap on the add-alarm screen's title bar. It passes the activity's view model, together
 * with a new AddAlarmActivity2$customTitleBar$1$1 built on the same activity, to
 * AlarmNavigation.bindTitleBar.
 */
package com.health.yanhe.alarm2;

import android.view.View;

import navigation.AlarmNavigation;

import app.camera.internal.n_2;

public final class AddAlarmTitleClickListener implements View.OnClickListener {
    /**
     * The same activity supplies both the view model and the callback on every click.
     */
    public final AddAlarmActivity2 activity;

    public AddAlarmTitleClickListener(AddAlarmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddAlarmActivity2 activity = this.activity;
        int i = AddAlarmActivity2.defaultValue;
        n_2.C(activity, "this$0");

        AlarmNavigation.bindTitleBar(activity.getViewModel(), new AddAlarmActivity2$customTitleBar$1$1(activity));
    }
}
