package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a back-arrow click to onViewClicked. DebouncingOnClickListener drops a too-quick repeat
 * tap.
 */
public final class BindNewPhoneNum_ViewBinding$BackClickListener extends DebouncingOnClickListener {
   public final BindNewPhoneNum activity;

   public BindNewPhoneNum_ViewBinding$BackClickListener(BindNewPhoneNum activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
