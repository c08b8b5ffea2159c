/*
 * Passes a next-arrow click on the phone screen to BindNewPhoneNum.onViewClicked, which opens the
 * confirmation dialog; the debouncing base class drops rapid repeat taps.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BindNewPhoneNum_ViewBinding$NextClickListener extends DebouncingOnClickListener {
   public final BindNewPhoneNum activity;

   public BindNewPhoneNum_ViewBinding$NextClickListener(BindNewPhoneNum activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
