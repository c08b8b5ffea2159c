/*
 * Debounced click handler for the code screen's timer text; it forwards the view to onViewClicked
 * to request a new code.
 */
package com.health.yanhe.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetSmsCodeTimerListener extends DebouncingOnClickListener {
  public final SetSmsCodeActivity activity;

  public SetSmsCodeTimerListener(SetSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
