package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends next-button clicks to the activity's shared onViewClicked handler.
 */
public final class SexSelectNextListener extends b_2 {
  public final SexSelectActivity activity;

  public SexSelectNextListener(SexSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
