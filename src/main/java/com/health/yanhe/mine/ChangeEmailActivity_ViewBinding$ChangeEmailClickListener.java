/*
 * Passes a tap on the change-email button to ChangeEmailActivity.onViewClicked, which opens
 * BindNewEmailActivity; the debouncing base class drops a quick second tap.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangeEmailActivity_ViewBinding$ChangeEmailClickListener extends DebouncingOnClickListener {
   public final ChangeEmailActivity activity;

   public ChangeEmailActivity_ViewBinding$ChangeEmailClickListener(ChangeEmailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
