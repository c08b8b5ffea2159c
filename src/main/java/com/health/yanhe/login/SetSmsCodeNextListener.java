package com.health.yanhe.login;

import android.view.View;

import t2.b_2;

/**
 * Sends next-button clicks to onViewClicked, which checks the entered code.
 */
public final class SetSmsCodeNextListener extends b_2 {
  public final SetSmsCodeActivity activity;

  public SetSmsCodeNextListener(SetSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
