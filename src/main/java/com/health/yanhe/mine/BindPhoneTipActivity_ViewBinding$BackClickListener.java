package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a back-arrow click to onViewClicked. DebouncingOnClickListener drops a repeat click that
 * arrives before this one is handled.
 */
public final class BindPhoneTipActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
   public final BindPhoneTipActivity activity;

   public BindPhoneTipActivity_ViewBinding$BackClickListener(BindPhoneTipActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
