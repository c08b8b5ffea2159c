/*
 * Forwards clicks on ivBack to ChangePwdActivity.onViewClicked, the handler shared with the
 * rlPhonenum and rlEmail listeners, passing the clicked view.
 */
package com.health.yanhe.mine;

import android.view.View;

import binding.DebouncingClickListener;

public final class IvBackClickListener extends DebouncingClickListener {
  public final ChangePwdActivity activity;

  public IvBackClickListener(ChangePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doOnClick ( View view){
    activity.onViewClicked(view);
  }
}
