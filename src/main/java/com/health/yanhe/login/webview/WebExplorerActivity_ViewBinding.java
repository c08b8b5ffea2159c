/*
 * Wires the web explorer screen's top bar, web view container and progress bar fields to views
 * found in the given root view, and clears those fields on unbind so the activity no longer holds
 * them through this binding.
 */
package com.health.yanhe.login.webview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer;

public final class WebExplorerActivity_ViewBinding implements Unbinder {
  private WebExplorerActivity target;

  public WebExplorerActivity_ViewBinding(WebExplorerActivity target, View source) {
    this.target = target;

    // Each view is found by id here, and the same id and the field name go along with it to
    // the cast.
    target.mTopBarLayout = Utils.castView(source.findViewById(R.id.topbar), R.id.topbar, "field 'mTopBarLayout'", QMUITopBarLayout.class);
    target.mWebViewContainer = Utils.castView(source.findViewById(R.id.webview_container), R.id.webview_container, "field 'mWebViewContainer'", QMUIWebViewContainer.class);
    target.mProgressBar = Utils.castView(source.findViewById(R.id.progress_bar), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field cleared first, so a second unbind call
    // returns at the null check instead of nulling fields again.
    WebExplorerActivity target = this.target;
    if (target == null) return;
    this.target = null;

    target.mTopBarLayout = null;
    target.mWebViewContainer = null;
    target.mProgressBar = null;
  }
}
