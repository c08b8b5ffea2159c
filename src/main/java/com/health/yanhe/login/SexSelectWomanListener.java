/*
 * Debounced click handler for the woman icon; it forwards the clicked view to the activity's
 * onViewClicked for handling.
 */
package com.health.yanhe.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SexSelectWomanListener extends DebouncingOnClickListener {
  public final SexSelectActivity activity;

  public SexSelectWomanListener(SexSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
