package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends clicks on the birth date text to the shared onViewClicked handler.
 */
public final class SexSelectBirthListener extends b_2 {
  public final SexSelectActivity activity;

  public SexSelectBirthListener(SexSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
