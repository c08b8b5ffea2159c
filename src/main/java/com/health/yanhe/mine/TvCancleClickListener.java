/*
 * Forwards clicks on tvCancle to NickNameActivity.onViewClicked, the same handler tvSave uses,
 * passing along the clicked view.
 */
package com.health.yanhe.mine;

import android.view.View;

import binding.DebouncingClickListener;

public final class TvCancleClickListener extends DebouncingClickListener {
  public final NickNameActivity activity;

  public TvCancleClickListener(NickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doOnClick ( View view){
    activity.onViewClicked(view);
  }
}
