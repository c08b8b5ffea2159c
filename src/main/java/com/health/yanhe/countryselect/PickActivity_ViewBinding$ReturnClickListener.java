package com.health.yanhe.countryselect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The picker's return button (its @OnClick): one tap at a time goes to onViewClicked. */
public final class PickActivity_ViewBinding$ReturnClickListener extends DebouncingOnClickListener {
    private final PickActivity activity;

    public PickActivity_ViewBinding$ReturnClickListener(PickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
