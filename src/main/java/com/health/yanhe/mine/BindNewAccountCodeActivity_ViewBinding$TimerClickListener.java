package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Passes a timer click to onViewClicked. DebouncingClickListener drops a rapid second tap, so one
 * tap calls it once.
 */
public final class BindNewAccountCodeActivity_ViewBinding$TimerClickListener extends DebouncingClickListener {
   public final BindNewAccountCodeActivity activity;

   public BindNewAccountCodeActivity_ViewBinding$TimerClickListener(BindNewAccountCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
