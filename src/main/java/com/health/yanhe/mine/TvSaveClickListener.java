/*
 * Forwards clicks on tvSave to NickNameActivity.onViewClicked, the same handler tvCancle uses,
 * passing along the clicked view.
 */
package com.health.yanhe.mine;

import android.view.View;

import binding.DebouncingClickListener;

public final class TvSaveClickListener extends DebouncingClickListener {
  public final NickNameActivity activity;

  public TvSaveClickListener(NickNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doOnClick ( View view){
    activity.onViewClicked(view);
  }
}
