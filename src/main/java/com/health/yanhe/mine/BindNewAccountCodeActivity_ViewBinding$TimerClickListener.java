package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a timer click to onViewClicked. DebouncingOnClickListener drops a rapid second tap, so one
 * tap calls it once.
 */
public final class BindNewAccountCodeActivity_ViewBinding$TimerClickListener extends DebouncingOnClickListener {
   public final BindNewAccountCodeActivity activity;

   public BindNewAccountCodeActivity_ViewBinding$TimerClickListener(BindNewAccountCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
