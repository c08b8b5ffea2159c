package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends timer-view clicks to onViewClicked, which requests a new code.
 */
public final class SetSmsCodeTimerListener extends b_2 {
  public final SetSmsCodeActivity activity;

  public SetSmsCodeTimerListener(SetSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
