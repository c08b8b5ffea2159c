package app.brilavex

import android.app.Activity
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebView
import com.tencent.smtt.sdk.WebView

/** The web screens' scroll listener: the page scrolls under a fixed top bar, so nothing follows it. */
class ScrollChangeListener(private val activity: Activity) : QMUIWebView.OnScrollChangeListener {
    override fun onScrollChange(webView: WebView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    }
}
