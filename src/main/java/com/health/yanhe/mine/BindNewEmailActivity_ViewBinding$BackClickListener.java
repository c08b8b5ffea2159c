package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a back-arrow click to onViewClicked. DebouncingOnClickListener drops a repeat click that
 * arrives before this one is handled.
 */
public final class BindNewEmailActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
   public final BindNewEmailActivity activity;

   public BindNewEmailActivity_ViewBinding$BackClickListener(BindNewEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
