/*
 * Debounced click listener that the ButterKnife binding attaches to the next arrow. It forwards to
 * onViewClicked, which sends the email code.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BindEmailActivity_ViewBinding$NextClickListener extends DebouncingOnClickListener {
    public final BindEmailActivity activity;

    public BindEmailActivity_ViewBinding$NextClickListener(BindEmailActivity bindEmailActivity) {
        this.activity = bindEmailActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
