/*
 * Stand-in for QMUI's container of the X5-based web view (QMUI's "webviewnew" classes are not
 * served): holds one web view full size, passes its scroll listener on, and destroys it.
 */
package com.qmuiteam.qmui.widget.webviewnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QMUIWebViewContainer extends FrameLayout {
    private QMUIWebView webView;
    private QMUIWebView.OnScrollChangeListener onScrollChangeListener;

    public QMUIWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the web view, full size. */
    public void e(QMUIWebView view) {
        webView = view;
        webView.setCustomOnScrollChangeListener(onScrollChangeListener);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Removes and destroys the web view. */
    public void g() {
        removeAllViews();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public void setCustomOnScrollChangeListener(QMUIWebView.OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
        if (webView != null) {
            webView.setCustomOnScrollChangeListener(listener);
        }
    }
}
