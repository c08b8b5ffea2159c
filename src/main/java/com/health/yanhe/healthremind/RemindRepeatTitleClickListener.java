package com.health.yanhe.healthremind;

import android.view.View;

import navigation.AlarmNavigation;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title bar click handler for RemindRepeatActivity. It passes the activity's view model, and a
 * callback bound to that activity, to AlarmNavigation.
 */
public final class RemindRepeatTitleClickListener implements View.OnClickListener {
    public final RemindRepeatActivity activity;

    public RemindRepeatTitleClickListener(RemindRepeatActivity remindRepeatActivity) {
        this.activity = remindRepeatActivity;
    }

    @Override
    public final void onClick(View it) {
         RemindRepeatActivity remindRepeatActivity = this.activity;
        RemindRepeatActivity.Companion companion = RemindRepeatActivity.Companion;
        // A null activity fails here, before navigation starts.
        Intrinsics.checkNotNullParameter(remindRepeatActivity, "this$0");
        AlarmNavigation.navigate(remindRepeatActivity.getViewModel(), new RemindRepeatActivity$customTitleBar$1$1(remindRepeatActivity));
    }
}
