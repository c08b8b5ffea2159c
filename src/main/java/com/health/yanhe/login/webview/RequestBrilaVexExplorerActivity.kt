package com.health.yanhe.login.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import butterknife.ButterKnife
import com.drake.statelayout.StateLayout
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import com.tencent.smtt.sdk.WebView

/**
 * Web page with a state view (loading / error), opened for a result. Its back click
 * (app.calendar.ClickDispatcher case 18) walks the web history first, then returns result 10001,
 * on which OnlineAskActivity reloads quietly.
 */
class RequestBrilaVexExplorerActivity : BaseActivity() {

    lateinit var mTopBarLayout: QMUITopBarLayout

    lateinit var mWebViewContainer: QMUIWebViewContainer

    @JvmField
    var stateLayout: StateLayout? = null

    lateinit var mProgressBar: ProgressBar

    @JvmField
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootLayout = LayoutInflater.from(this).inflate(R.layout.activity_webview_state_explorer, null)
        ButterKnife.bind(this, rootLayout)
        val view = QDWebView(this)
        webView = view
        mWebViewContainer.e(view)
        setContentView(rootLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewContainer.g()
        webView = null
    }
}
