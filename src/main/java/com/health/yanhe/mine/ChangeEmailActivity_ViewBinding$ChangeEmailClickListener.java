package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Passes a change-email click to onViewClicked. A debounced repeat tap does not start
 * BindNewEmailActivity twice.
 */
public final class ChangeEmailActivity_ViewBinding$ChangeEmailClickListener extends DebouncingClickListener {
   public final ChangeEmailActivity activity;

   public ChangeEmailActivity_ViewBinding$ChangeEmailClickListener(ChangeEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
