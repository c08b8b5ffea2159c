/*
 * Passes a tap on the change-number button to BindPhoneTipActivity.onViewClicked, which takes the
 * same path as the back arrow; the debouncing base drops quick repeats.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BindPhoneTipActivity_ViewBinding$ChangePhoneClickListener extends DebouncingOnClickListener {
   public final BindPhoneTipActivity activity;

   public BindPhoneTipActivity_ViewBinding$ChangePhoneClickListener(BindPhoneTipActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
