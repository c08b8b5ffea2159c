package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Passes a back-arrow click to onViewClicked. DebouncingClickListener drops a too-quick repeat
 * tap.
 */
public final class ChangeEmailActivity_ViewBinding$BackClickListener extends DebouncingClickListener {
   public final ChangeEmailActivity activity;

   public ChangeEmailActivity_ViewBinding$BackClickListener(ChangeEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
