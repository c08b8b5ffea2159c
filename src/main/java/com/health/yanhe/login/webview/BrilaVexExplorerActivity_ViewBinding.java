/*
 * Connects the activity's view fields to its inflated layout. The constructor looks up the top
 * bar, the web view container, the state layout and the progress bar by resource id inside the
 * source view. It casts each one to the type of its field and stores it on the target. Build it
 * only after the layout holding these ids has been inflated.
 */
package com.health.yanhe.login.webview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.drake.statelayout.StateLayout;
import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer;
import butterknife.internal.Utils;

public final class BrilaVexExplorerActivity_ViewBinding implements Unbinder {

  public BrilaVexExplorerActivity_ViewBinding(BrilaVexExplorerActivity target, View source) {
    target.mTopBarLayout = Utils.castView(source.findViewById(R.id.topbar), R.id.topbar, "field 'mTopBarLayout'", QMUITopBarLayout.class);
    target.mWebViewContainer = Utils.castView(source.findViewById(R.id.webview_container), R.id.webview_container, "field 'mWebViewContainer'", QMUIWebViewContainer.class);
    target.stateLayout = Utils.castView(source.findViewById(R.id.state_layout), R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.mProgressBar = Utils.castView(source.findViewById(R.id.progress_bar), R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // No references are held, so there is nothing to release.
  }

}
