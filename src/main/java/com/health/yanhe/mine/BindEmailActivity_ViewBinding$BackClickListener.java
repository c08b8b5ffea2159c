/*
 * Debounced click listener that the ButterKnife binding attaches to the back arrow. It forwards to
 * onViewClicked, which finishes the activity.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BindEmailActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final BindEmailActivity activity;

    public BindEmailActivity_ViewBinding$BackClickListener(BindEmailActivity bindEmailActivity) {
        this.activity = bindEmailActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
