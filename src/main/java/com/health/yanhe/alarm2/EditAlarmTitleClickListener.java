/*
 * Handles a tap on the edit-alarm screen's title bar. It passes the activity's view model and a
 * new EditAlarmActivity2$customTitleBar$1$1 built on the activity to AlarmNavigation.bindTitleBar.
 */
package com.health.yanhe.alarm2;

import android.view.View;

import navigation.AlarmNavigation;

import app.camera.internal.n_2;

public final class EditAlarmTitleClickListener implements View.OnClickListener {
    /**
     * The same activity supplies both the view model and the callback on every click.
     */
    public final EditAlarmActivity2 activity;

    public EditAlarmTitleClickListener(EditAlarmActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditAlarmActivity2 editAlarmActivity2 = activity;
        int i = EditAlarmActivity2.DEFAULT_VALUE;
        n_2.C(editAlarmActivity2, "this$0");

        AlarmNavigation.bindTitleBar(editAlarmActivity2.getViewModel(), new EditAlarmActivity2$customTitleBar$1$1(editAlarmActivity2));
    }
}
