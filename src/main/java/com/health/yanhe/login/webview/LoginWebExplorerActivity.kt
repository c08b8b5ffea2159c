/*
 * Shows a web page in a QMUIWebViewContainer under a top bar with a back button and a close
 * button. The page is a QDWebView created in onCreate and kept in webView. The system back key
 * runs the same case 15 handler as the bar's back button. On destroy, the container's g() runs and
 * webView is cleared.
 */
package com.health.yanhe.login.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import app.calendar.ActivityClickListener
import app.calendar.ClickDispatcher2
import butterknife.BindView
import butterknife.ButterKnife
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import com.tencent.smtt.sdk.WebView

/**
 * Web page shown from the login screens. Its back (ActivityClickListener case 15: web history
 * first) and close (ClickDispatcher2 case 19) clicks are handled by the shared dispatchers.
 */
class LoginWebExplorerActivity : BaseActivity() {

    @BindView(R.id.topbar)
    lateinit var mTopBarLayout: QMUITopBarLayout

    @BindView(R.id.webview_container)
    lateinit var mWebViewContainer: QMUIWebViewContainer

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @JvmField
    var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so ButterKnife can bind the fields against this root before it
        // becomes the content view.
        val rootLayout = LayoutInflater.from(this).inflate(R.layout.activity_webview_explorer, null)
        ButterKnife.bind(this, rootLayout)
        mTopBarLayout.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(ActivityClickListener(this, 15))
        mTopBarLayout.addLeftImageButton(R.drawable.nav_icon_cancel_nor, R.id.topbar_left_icon_id)
            .setOnClickListener(ClickDispatcher2(this, 19))
        val view = QDWebView(this)
        webView = view
        mWebViewContainer.e(view)
        setContentView(rootLayout)
    }

    /**
     * The back key goes through the same handler as the top bar's back button. mTopBarLayout is
     * only the view passed to onClick.
     */
    override fun onBackPressed() {
        ActivityClickListener(this, 15).onClick(mTopBarLayout)
    }

    /**
     * webView is set to null after g(), so this activity no longer holds the view once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mWebViewContainer.g()
        webView = null
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
