package com.health.yanhe.healthremind;

import android.view.View;

import com.airbnb.mvrx.StateContainerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title bar click handler for RemindRepeatActivity. It passes the activity's view model, and a
 * callback bound to that activity, to withState.
 */
public final class RemindRepeatTitleClickListener implements View.OnClickListener {
    public final RemindRepeatActivity activity;

    public RemindRepeatTitleClickListener(RemindRepeatActivity remindRepeatActivity) {
        this.activity = remindRepeatActivity;
    }

    @Override
    public final void onClick(View it) {
         RemindRepeatActivity remindRepeatActivity = this.activity;
        // A null activity fails here, before navigation starts.
        Intrinsics.checkNotNullParameter(remindRepeatActivity, "this$0");
        StateContainerKt.withState(remindRepeatActivity.getViewModel(), new RemindRepeatCustomTitleBarAction(remindRepeatActivity));
    }
}
