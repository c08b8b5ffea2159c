/*
 * Wraps the in-app browser layout: a top bar, a QMUI web view container, a progress bar and a
 * share block bound through ShareAppBinding. inflate creates the tree detached, and the
 * constructor resolves each view by id from its root. The share block's root is handed to
 * ShareAppBinding so that block's inner views are found inside it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.health.yanhe.doctornew.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer;

/** View binding of layout/activity_webview_explorer.xml: top bar, web view container, progress bar, share block. */
public final class ActivityWebviewExplorerBinding implements ViewBinding {
    private final View rootView;
    public final QMUITopBarLayout topBar;
    public final QMUIWebViewContainer webViewContainer;
    public final ProgressBar progressBar;
    public final ShareAppBinding shareApp;

    private ActivityWebviewExplorerBinding(View rootView) {
        this.rootView = rootView;
        this.topBar = rootView.findViewById(R.id.topbar);
        this.webViewContainer = rootView.findViewById(R.id.webview_container);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.shareApp = ShareAppBinding.bind(rootView.findViewById(R.id.share_app));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebviewExplorerBinding inflate(LayoutInflater inflater) {
        return new ActivityWebviewExplorerBinding(inflater.inflate(R.layout.activity_webview_explorer, null, false));
    }
}
