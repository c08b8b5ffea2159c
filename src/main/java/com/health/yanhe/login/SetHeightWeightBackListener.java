package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends back-button clicks to the activity's shared onViewClicked handler.
 */
public final class SetHeightWeightBackListener extends b_2 {
  public final SetHeightWeightActivity activity;

  public SetHeightWeightBackListener(SetHeightWeightActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
