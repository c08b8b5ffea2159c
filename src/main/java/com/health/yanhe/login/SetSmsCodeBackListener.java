package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends back-button clicks to the activity's shared onViewClicked handler.
 */
public final class SetSmsCodeBackListener extends b_2 {
  public final SetSmsCodeActivity activity;

  public SetSmsCodeBackListener(SetSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
