/*
 * Debounced click handler for the code screen's back arrow; it forwards the view to onViewClicked,
 * which finishes the activity.
 */
package com.health.yanhe.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetSmsCodeBackListener extends DebouncingOnClickListener {
  public final SetSmsCodeActivity activity;

  public SetSmsCodeBackListener(SetSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
