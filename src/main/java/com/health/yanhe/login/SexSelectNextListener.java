/*
 * Debounced click handler for the sex-selection next arrow; it forwards the clicked view to the
 * activity's onViewClicked.
 */
package com.health.yanhe.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SexSelectNextListener extends DebouncingOnClickListener {
  public final SexSelectActivity activity;

  public SexSelectNextListener(SexSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
