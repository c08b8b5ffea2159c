package com.health.yanhe.login.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import app.calendar.ClickDispatcher
import app.helper.AppNotifySetter
import app.net.ApiClient
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.statelayout.StateLayout
import com.google.gson.Gson
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.third.ThirdFragment1
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.zhpan.idea.bean.AccessTokenRespond
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import utils.MMKVUtils

/**
 * The partner's page of a class chapter (EXTRA_CONTENT_TYPE 1), a live lecture (2) or an article
 * (other types), EXTRA_CONTENT_ID naming it: with a fresh partner token the screen asks the partner
 * for the page's address and loads it; the title comes from the page. Its back click
 * (app.calendar.ClickDispatcher case 19) walks the web history first, then finishes.
 */
@Route(path = "/web/thirdwebview")
class BrilaVexExplorerActivity : BaseActivity() {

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
        mTopBarLayout.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(ClickDispatcher(this, 19))
        val view = QDWebView(this)
        view.setWebChromeClient(TitleChromeClient(mTopBarLayout))
        webView = view
        mWebViewContainer.e(view)
        setContentView(rootLayout)
        stateLayout?.showLoading()
        ThirdFragment1.fetchAccessToken({ obtainUrl() }, { stateLayout?.showError() })
    }

    private fun obtainUrl() {
        val id = intent.getStringExtra("EXTRA_CONTENT_ID")
        val token = Gson().fromJson(MMKVUtils.decodeString("third_token"), AccessTokenRespond::class.java).accessToken
        val url: Observable<String> = when (intent.getIntExtra("EXTRA_CONTENT_TYPE", 0)) {
            1 -> ApiClient.getApi().getVideoUrl(token, id).map { it.data?.url.orEmpty() }
            2 -> ApiClient.getApi().getLiveUrl(AppNotifySetter.currentUser().mobile, id).map { it.data?.url.orEmpty() }
            else -> ApiClient.getApi().getArticleUrl(token, id).map { it.data?.url.orEmpty() }
        }
        url.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ load(this, stateLayout, webView, it) }, { stateLayout?.showError() })
    }

    override fun onBackPressed() {
        ClickDispatcher(this, 19).onClick(mTopBarLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewContainer.g()
        webView = null
    }

    /** Puts the page's title in the title bar. */
    class TitleChromeClient(private val topBar: QMUITopBarLayout) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            topBar.setTitle(title)
        }
    }

    companion object {
        /** Loads [url] in [webView] when the screen still stands; no address shows the error view. */
        fun load(activity: BaseActivity, stateLayout: StateLayout?, webView: WebView?, url: String) {
            if (activity.isDestroyed) return
            if (url.isEmpty()) {
                stateLayout?.showError()
                return
            }
            stateLayout?.showContent()
            webView?.loadUrl(url)
        }
    }
}
