package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a back-arrow click to onViewClicked. DebouncingOnClickListener drops a too-quick repeat
 * tap.
 */
public final class ChangeEmailActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
   public final ChangeEmailActivity activity;

   public ChangeEmailActivity_ViewBinding$BackClickListener(ChangeEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
