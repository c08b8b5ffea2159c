/*
 * Passes a tap on the prefix area to BindNewPhoneNum.onViewClicked, which starts PickActivity for
 * a result; the debouncing base class drops a rapid second tap.
 */
package com.health.yanhe.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BindNewPhoneNum_ViewBinding$NumberAreaClickListener extends DebouncingOnClickListener {
   public final BindNewPhoneNum activity;

   public BindNewPhoneNum_ViewBinding$NumberAreaClickListener(BindNewPhoneNum activity) {
      this.activity = activity;
   }

   @Override
   public final void doClick(View view) {
      this.activity.onViewClicked(view);
   }
}
