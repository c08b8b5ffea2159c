/*
 * Debounced click listener for the tip screen's back arrow. It forwards to onViewClicked, which
 * posts the success event and closes the screen.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BindEmailTipActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final BindEmailTipActivity activity;

    public BindEmailTipActivity_ViewBinding$BackClickListener(BindEmailTipActivity bindEmailTipActivity) {
        this.activity = bindEmailTipActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
