package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Passes a back-arrow click to onViewClicked. DebouncingClickListener drops a too-quick repeat
 * tap.
 */
public final class BindNewPhoneNum_ViewBinding$BackClickListener extends DebouncingClickListener {
   public final BindNewPhoneNum activity;

   public BindNewPhoneNum_ViewBinding$BackClickListener(BindNewPhoneNum activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
