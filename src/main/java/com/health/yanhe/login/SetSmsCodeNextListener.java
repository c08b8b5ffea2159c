/*
 * Debounced click handler for the code screen's next arrow; it forwards the view to onViewClicked
 * to validate the code.
 */
package com.health.yanhe.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SetSmsCodeNextListener extends DebouncingOnClickListener {
  public final SetSmsCodeActivity activity;

  public SetSmsCodeNextListener(SetSmsCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
