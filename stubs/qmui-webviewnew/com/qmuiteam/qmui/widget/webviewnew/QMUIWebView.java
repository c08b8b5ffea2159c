/*
 * Stand-in for QMUI's web view over the Tencent X5 view (QMUI's "webviewnew" classes are not
 * served; the served QMUI has only the platform-WebView variant). It reports its scroll to the
 * listener that its container sets.
 */
package com.qmuiteam.qmui.widget.webviewnew;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class QMUIWebView extends WebView {
    private OnScrollChangeListener onScrollChangeListener;

    public QMUIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The inset (in dp) the page is pushed down by; subclasses give the bar height. */
    public int m(float density) {
        return 0;
    }

    void setCustomOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(WebView webView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
