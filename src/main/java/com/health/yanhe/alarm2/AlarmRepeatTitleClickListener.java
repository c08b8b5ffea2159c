/*
 * Handles a tap on the alarm-repeat screen's title bar. It passes the activity's view model and a
 * new AlarmRepeatActivity2$customTitleBar$1$1 built on the activity to
 * AlarmNavigation.bindTitleBar.
 */
package com.health.yanhe.alarm2;

import android.view.View;

import navigation.AlarmNavigation;

import app.camera.internal.n_2;

public final class AlarmRepeatTitleClickListener implements View.OnClickListener {
    /**
     * The same activity supplies both the view model and the callback on every click.
     */
    public final AlarmRepeatActivity2 activity;

    public AlarmRepeatTitleClickListener(AlarmRepeatActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AlarmRepeatActivity2 alarmRepeatActivity2 = activity;
        AlarmRepeatActivity2.Companion companion = AlarmRepeatActivity2.companion;
        n_2.C(alarmRepeatActivity2, "this$0");

        AlarmNavigation.bindTitleBar(alarmRepeatActivity2.getViewModel(), new AlarmRepeatActivity2$customTitleBar$1$1(alarmRepeatActivity2));
    }
}
