package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a next-arrow click to onViewClicked. DebouncingOnClickListener drops a rapid second tap, so
 * one email request goes out per tap.
 */
public final class BindNewEmailActivity_ViewBinding$NextClickListener extends DebouncingOnClickListener {
   public final BindNewEmailActivity activity;

   public BindNewEmailActivity_ViewBinding$NextClickListener(BindNewEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
