package com.health.yanhe.login.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import app.brilavex.BrilaVexResponseObserver
import app.calendar.ClickDispatcher
import app.net.ApiClient
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Route
import com.drake.statelayout.StateLayout
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import com.tencent.smtt.sdk.WebView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The consultation service's page: a text, phone or video consultation (EXTRA_CONTENT_TYPE 0, 1, 2:
 * the ask screen's price rows, opened for request 10001) or the consultation history (3, opened with
 * no request code). The user's consultation card is asked first (BrilaVexResponseObserver), then
 * the server signs the page's address for the user and the page loads; the title comes from the
 * page. Its back click (app.calendar.ClickDispatcher case 18) walks the web history first, then
 * returns result 10001; back to request 10001, OnlineAskActivity reloads quietly.
 */
@Route(path = "/web/askwebview")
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
        mTopBarLayout.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener(ClickDispatcher(this, 18))
        val view = QDWebView(this)
        view.setWebChromeClient(BrilaVexExplorerActivity.TitleChromeClient(mTopBarLayout))
        webView = view
        mWebViewContainer.e(view)
        setContentView(rootLayout)
        stateLayout?.showLoading()
        ApiClient.getApi().getWedoctorCardInfo()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(BrilaVexResponseObserver(this, intent.getIntExtra("EXTRA_CONTENT_TYPE", 0)))
    }

    /** Has the server sign the address of the page of [type] for this user, and loads it. */
    fun obtainUrl(type: Int) {
        ApiClient.getApi().getWedoctorSign(Uri.encode(PAGES[type]))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ BrilaVexExplorerActivity.load(this, stateLayout, webView, if (it.isSuccess) it.data!!.asJsonObject.get("url").asString else "") },
                { stateLayout?.showError() })
    }

    override fun onBackPressed() {
        ClickDispatcher(this, 18).onClick(mTopBarLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        mWebViewContainer.g()
        webView = null
    }

    companion object {
        /** The consultation service's pages, by EXTRA_CONTENT_TYPE. */
        private val PAGES = arrayOf("consult/text", "consult/phone", "consult/video", "consult/history")
    }
}
