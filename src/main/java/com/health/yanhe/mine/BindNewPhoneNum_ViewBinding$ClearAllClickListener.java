package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a clear-all click to onViewClicked. DebouncingOnClickListener drops rapid repeat taps.
 */
public final class BindNewPhoneNum_ViewBinding$ClearAllClickListener extends DebouncingOnClickListener {
   public final BindNewPhoneNum activity;

   public BindNewPhoneNum_ViewBinding$ClearAllClickListener(BindNewPhoneNum activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
