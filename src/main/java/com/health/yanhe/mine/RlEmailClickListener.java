/*
 * Forwards clicks on the rlEmail row to ChangePwdActivity.onViewClicked, the handler shared with
 * the ivBack and rlPhonenum listeners.
 */
package com.health.yanhe.mine;

import android.view.View;

import binding.DebouncingClickListener;

public final class RlEmailClickListener extends DebouncingClickListener {
  public final ChangePwdActivity activity;

  public RlEmailClickListener(ChangePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doOnClick ( View view){
    activity.onViewClicked(view);
  }
}
