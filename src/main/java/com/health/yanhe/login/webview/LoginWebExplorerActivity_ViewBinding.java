/*
 * Connects the activity's top bar, web view container and progress bar fields to its inflated
 * layout. The constructor finds each view by resource id inside the source view, casts it to the
 * type of its field and stores it on the target. Build it once the layout has been inflated.
 */
package com.health.yanhe.login.webview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer;
import butterknife.internal.Utils;

public final class LoginWebExplorerActivity_ViewBinding implements Unbinder {
  public LoginWebExplorerActivity_ViewBinding(LoginWebExplorerActivity target, View source) {
    target.mTopBarLayout = Utils.castView(source.findViewById(R.id.topbar), R.id.topbar, "field 'mTopBarLayout'", QMUITopBarLayout.class);
    target.mWebViewContainer = Utils.castView(source.findViewById(R.id.webview_container), R.id.webview_container, "field 'mWebViewContainer'", QMUIWebViewContainer.class);
    target.mProgressBar = Utils.castView(source.findViewById(R.id.progress_bar), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }

}
