package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends clicks on the man image to the shared onViewClicked handler.
 */
public final class SexSelectManListener extends b_2 {
  public final SexSelectActivity activity;

  public SexSelectManListener(SexSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
