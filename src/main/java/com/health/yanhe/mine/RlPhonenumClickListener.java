/*
 * Forwards clicks on the rlPhonenum row to ChangePwdActivity.onViewClicked, the handler shared
 * with the ivBack and rlEmail listeners.
 */
package com.health.yanhe.mine;

import android.view.View;

import binding.DebouncingClickListener;

public final class RlPhonenumClickListener extends DebouncingClickListener {
  public final ChangePwdActivity activity;

  public RlPhonenumClickListener(ChangePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doOnClick ( View view){
    activity.onViewClicked(view);
  }
}
