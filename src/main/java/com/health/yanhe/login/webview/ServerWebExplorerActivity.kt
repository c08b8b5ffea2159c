package com.health.yanhe.login.webview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.ZoomButtonsController
import app.brilavex.ScrollChangeListener
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.webviewnew.QMUIWebViewContainer
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import logging.Logger3
import ui2.TitleBarHelper
import web.BaseWebViewClient
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLDecoder

@Route(path = "/web/serverwebview")
class ServerWebExplorerActivity : BaseActivity() {

    /**
     * Bound by ButterKnife against the inflated root in onCreate, before setContentView. Touching
     * these earlier throws for an uninitialized lateinit.
     */
    @BindView(R.id.topbar)
    lateinit var mTopBarLayout: QMUITopBarLayout

    @BindView(R.id.webview_container)
    lateinit var mWebViewContainer: QMUIWebViewContainer

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Filled by ARouter injection. onCreate may replace it with its URL-decoded form before
     * loading.
     */
    @JvmField
    @Autowired(name = "EXTRA_URL")
    var url: String? = null

    @JvmField
    @Autowired(name = "EXTRA_TITLE")
    var title: String? = null

    // 对url是否要decode
    @JvmField
    @Autowired(name = "EXTRA_NEED_DECODE")
    var needDecode = false

    /**
     * When true, titles reported by the page replace a non-empty route title.
     */
    @JvmField
    @Autowired(name = "EXTRA_TITLE_FORM_WEB")
    var titleFromWeb = false

    /**
     * Created in onCreate before the page loads. Both web clients read its progress, so it must
     * exist before loadUrl.
     */
    lateinit var progressHandler: ProgressHandler
    /**
     * Set to null in onDestroy. The back handlers treat null as having no page history and close
     * the screen.
     */
    var webView: QDWebView? = null

    /**
     * A non-empty route title wins unless titleFromWeb is set, and then newTitle is ignored and
     * the title bar helper is skipped. Otherwise a non-empty newTitle is shown and stored. With
     * titleFromWeb false and no route title, the first page title, say "Home", is stored and
     * sticks, so a later "Details" hits the early return.
     */
    private fun updateTitle(newTitle: String?) {
        if (!TextUtils.isEmpty(title) && !titleFromWeb) {
            mTopBarLayout.setTitle(title)
            return
        }
        if (newTitle != null && newTitle != "") {
            title = newTitle
            mTopBarLayout.setTitle(title)
        }


        TitleBarHelper.applyTitleBar(mTopBarLayout.getTitleView())
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because the decoding below and the initial title read the
        // injected fields.
        ARouter.getInstance().inject(this)
        url?.let {
            if (it.isNotEmpty()) {
                url = if (needDecode) {
                    try {
                        URLDecoder.decode(it, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        it
                    } catch (e: IllegalArgumentException) {
                        it
                    }
                } else {
                    it
                }
            }
        }

        progressHandler = ProgressHandler()
        // Inflated without a parent so that ButterKnife can bind against it. It becomes the
        // content view only at the end of onCreate.
        val rootLayout = LayoutInflater.from(this).inflate(R.layout.activity_webview_explorer, null)
        ButterKnife.bind(this, rootLayout)

        mTopBarLayout.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener {
            // Back walks the page history first and closes the screen only when there is none.
            val webView = webView
            if (webView == null || !webView.canGoBack()) finish() else webView.goBack()
        }
        mTopBarLayout.addLeftImageButton(R.drawable.nav_icon_cancel_nor, R.id.topbar_left_icon_id).setOnClickListener { finish() }

        updateTitle(title)

        webView = QDWebView(this)

        mWebViewContainer.e(webView!!)
        mWebViewContainer.setCustomOnScrollChangeListener(ScrollChangeListener(this))
        // The cast assumes the container sits in a FrameLayout. A top margin of the top bar height
        // keeps the page below the bar, and it takes effect only once the params are reassigned
        // below.
        val layoutParams = mWebViewContainer.layoutParams as FrameLayout.LayoutParams
        mWebViewContainer.setFitsSystemWindows(true)
        layoutParams.topMargin = QMUIResHelper.getAttrDimen(this, R.attr.qmui_topbar_height)



        mWebViewContainer.layoutParams = layoutParams
        webView?.also {
            it.setWebChromeClient(ProgressChromeClient(this))
            it.setWebViewClient(PageWebViewClient())
            it.requestFocus(View.FOCUS_DOWN)
            val webSettings = it.getSettings()
            webSettings.displayZoomControls = false
            try {
                // Replaces the WebView's private zoom controller, found by reflection, with one
                // whose controls are hidden. If the field is missing or inaccessible, the error is
                // printed and loading continues.
                val mField: Field = WebView::class.java.getDeclaredField("mZoomButtonsController")
                mField.setAccessible(true)
                val mZoomButtonsController = ZoomButtonsController(it)
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE)
                try {
                    mField.set(it, mZoomButtonsController)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }

            Logger3.getLogger("yanhewebview").log(url)

            it.loadUrl(url)
        }

        setContentView(rootLayout)
    }


    public override fun onDestroy() {
        super.onDestroy()
        mWebViewContainer.g()
        webView = null
    }


    /**
     * Hardware back mirrors the top bar back button: it walks the page history and leaves only
     * when there is none.
     */
    public override fun onBackPressed() {
        val webView = webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    class ProgressChromeClient(private val activity: ServerWebExplorerActivity) : WebChromeClient() {
        /**
         * Reporting the custom view as hidden right away declines full-screen views, such as video
         * players, without showing them.
         */
        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            callback.onCustomViewHidden()
        }

        override fun onHideCustomView() {
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Only forward progress animates. With the handler at 30, a report of 20 is dropped,
            // while 60 animates over 100 ms. The handler resets to 0 after finishing, so the next
            // page starts over.
            if (newProgress > activity.progressHandler.progress) {
                sendProgressMessage(activity, STATUS_STARTING, newProgress, 100)
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            activity.updateTitle(title)

            Logger3.getLogger("yanhewebview").log("onReceivedTitle=$title")
        }

    }

    private inner class PageWebViewClient() : BaseWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The finishing branch ignores both arguments; it resets and hides the bar.
            sendProgressMessage(this@ServerWebExplorerActivity, STATUS_FINISHING, 100, 0)
            this@ServerWebExplorerActivity.updateTitle(view.getTitle())

            Logger3.getLogger("yanhewebview").log(view.getTitle())
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (this@ServerWebExplorerActivity.title.isNullOrEmpty()) {

            }
            // On the first page start the bar animates to 30 over 500 ms. Later starts skip this
            // while progress is non-zero.
            if (progressHandler.progress == 0) {
                sendProgressMessage(this@ServerWebExplorerActivity, STATUS_STARTING, 30, 500)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger3.getLogger("yanhewebview").log("url ${url}")
            // Empty URLs return false, so the WebView handles them itself.
            if (TextUtils.isEmpty(url)) {
                return false
            }
            // These case-sensitive schemes go to an external app through ACTION_VIEW. If no
            // installed app handles them, the link is dropped.
            if (url.startsWith("weixin://", ignoreCase = false) || url.startsWith("alipays://", ignoreCase = false)) {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url)
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            } else {

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        /**
         * Applies the same external-scheme rule for the request-based callback, without the
         * empty-URL check.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Logger3.getLogger("yanhewebview").log("request.url ${request.getUrl()}")
            val url = request.getUrl()
            if (url.toString().startsWith("weixin://", ignoreCase = false) || url.toString().startsWith("alipays://", ignoreCase = false)) {
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(url.toString())
                }
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            } else {
                return super.shouldOverrideUrlLoading(view, request)
            }

        }
    }

    /**
     * Created on the main thread in onCreate, so the no-argument Handler delivers messages there,
     * where the progress bar may be touched. progress holds the last target, and 0 means idle.
     */
    inner class ProgressHandler : Handler() {
        var animator: ObjectAnimator? = null
        var progress = 0
        var duration = 0

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                STATUS_STARTING -> {
                    progress = msg.arg1
                    duration = msg.arg2
                    mProgressBar.visibility = View.VISIBLE
                    // A running animation is cancelled so that two animators never drive the bar
                    // at once.
                    if (animator != null && animator!!.isRunning) {
                        animator!!.cancel()
                    }
                    // With one value, ofInt animates from the bar's current progress to the
                    // target.
                    animator = ObjectAnimator.ofInt(mProgressBar, "progress", progress)
                    if (animator != null) {
                        animator!!.duration = duration.toLong()
                        animator!!.addListener(ProgressAnimatorListener(this@ServerWebExplorerActivity, this))
                        animator!!.start()
                    }
                }
                // Resets the state and hides the bar. A zero-length animator without listeners
                // replaces the old one, so a later STARTING finds nothing running to cancel.
                STATUS_FINISHING -> {
                    progress = 0
                    duration = 0
                    mProgressBar.progress = 0
                    mProgressBar.visibility = View.GONE
                    if (animator != null && animator!!.isRunning) {
                        animator!!.cancel()
                    }
                    animator = ObjectAnimator.ofInt(mProgressBar, "progress", progress)
                    animator!!.duration = 0
                    animator!!.removeAllListeners()
                }
            }
        }
    }

    /**
     * onAnimationEnd also runs after a cancel. Because of the bar check, only an animation that
     * reaches 100 schedules hiding, 500 ms later; one cut off at 60 does nothing.
     */
    class ProgressAnimatorListener(
        private val activity: ServerWebExplorerActivity,
        private val handler: ProgressHandler,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (activity.mProgressBar.progress == 100) {
                handler.sendEmptyMessageDelayed(STATUS_FINISHING, 500L)
            }
        }
    }

    companion object {
        const val DEFAULT_ARG: Int = 0

        private const val STATUS_STARTING = 0
        private const val STATUS_FINISHING = 1

        /**
         * arg1 carries the target progress and arg2 the animation duration in milliseconds. The
         * finishing code ignores both.
         */
        private fun sendProgressMessage(activity: ServerWebExplorerActivity, what: Int, arg1: Int, arg2: Int) {
            val message = Message()
            message.what = what
            message.arg1 = arg1
            message.arg2 = arg2
            activity.progressHandler.sendMessage(message)
        }
    }
}
