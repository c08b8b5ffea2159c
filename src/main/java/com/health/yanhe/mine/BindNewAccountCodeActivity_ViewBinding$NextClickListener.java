package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a next-arrow click to onViewClicked. DebouncingOnClickListener swallows a repeat click that
 * arrives before this one completes.
 */
public final class BindNewAccountCodeActivity_ViewBinding$NextClickListener extends DebouncingOnClickListener {
   public final BindNewAccountCodeActivity activity;

   public BindNewAccountCodeActivity_ViewBinding$NextClickListener(BindNewAccountCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
