package com.health.yanhe.healthremind;

import android.view.View;

import com.airbnb.mvrx.StateContainerKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Title bar click handler for SelectTimeFormatActivity. It passes the activity's view model, and a
 * callback bound to that activity, to withState.
 */
public final class SelectTimeFormatTitleClickListener implements View.OnClickListener {
    public final SelectTimeFormatActivity activity;

    public SelectTimeFormatTitleClickListener(SelectTimeFormatActivity selectTimeFormatActivity) {
        this.activity = selectTimeFormatActivity;
    }

    @Override
    public final void onClick(View it) {
         SelectTimeFormatActivity selectTimeFormatActivity = this.activity;
        // A null activity fails here, before navigation starts.
        Intrinsics.checkNotNullParameter(selectTimeFormatActivity, "this$0");
        StateContainerKt.withState(selectTimeFormatActivity.getViewModel(), new TitleBarItemSelection(selectTimeFormatActivity));
    }
}
