/*
 * Hosts a page in a WebView under a top bar, with an animated progress bar and a title that can
 * follow the page. ARouter first copies intent extras into the annotated fields. onCreate then
 * reads them to decode the url, add top bar buttons, create the WebView, attach the two clients
 * and load the page. Both clients report load progress through sendProgressMessage to
 * ProgressHandler, which animates the bar and hides it once loading ends; both also feed page
 * titles to updateTitle. Links whose host contains com.health.yanhe are handed to other activities
 * or close this one.
 */
package com.health.yanhe.login.webview

import app.callbacks2.ClickDispatcher
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ZoomButtonsController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.share.ShareHelper
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import app.databinding.ActivityWebviewExplorerBinding
import app.databinding.PopSingleTextBinding
import app.util2.AppUtils
import app.calendar.ActivityClickListener
import app.calendar.ClickDispatcher2
import logging.Logger3
import epoxy.vip.TitleMenu
import popup.AnchorPopupBuilder
import com.alibaba.android.arouter.launcher.ARouter
import app.brilavex.ScrollChangeListener
import app.helper.DensityUtils
import com.qmuiteam.qmui.util.QMUIResHelper
import titlebar.TitleBarHelper2
import click.ViewClickHelper
import web.BaseWebViewClient
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

@Route(path = "/web/webview")
class WebExplorerActivity : BaseActivity() {

    /**
     * Page to open; loadUrl dereferences it with !!, so callers must supply EXTRA_URL.
     */
    @JvmField
    @Autowired(name = "EXTRA_URL")
    var url: String? = null

    /**
     * Used as the top bar title and the share title; updateTitle replaces it from the page when it
     * is empty or titleFromWeb is true.
     */
    @JvmField
    @Autowired(name = "EXTRA_TITLE")
    var title: String? = null

    /**
     * When true, onCreate URL-decodes url once before loading.
     */
    @JvmField
    @Autowired(name = "EXTRA_NEED_DECODE")
    var needDecode = false

    /**
     * 是否使用web里面的title，第一次加载url
     * 有的页面不需要，自定义的title
     */
    @JvmField
    @Autowired(name = "EXTRA_TITLE_FORM_WEB")
    var titleFromWeb = false

    /**
     * Read only in onCreate, to decide whether the right-side more button is added.
     */
    @JvmField
    @Autowired(name = "EXTRA_TITLE_MORE")
    var showMore = false

    @JvmField
    @Autowired(name = "EXTRA_SHARE")
    var showShare = false

    /**
     * Created in onCreate and cleared in onDestroy; when it is null, onBackPressed goes straight
     * to the default behaviour.
     */
    var webView: QDWebView? = null

    /**
     * Created in onCreate before loadUrl; both clients dereference it with !!, so it must exist
     * before any page callback.
     */
    var progressHandler: ProgressHandler? = null

    lateinit var binding: ActivityWebviewExplorerBinding


    /**
     * Steps back through the page history first; the activity is left only when there is no
     * earlier page or no WebView.
     */
    override fun onBackPressed() {
        webView?.run {
            if (canGoBack()) {
                goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any field is read, because the decoding, the button set and the loaded
        // url all depend on the injected extras.
        ARouter.getInstance().inject(this)

        // Decoding happens only when needDecode is set and the url is non-empty. If the charset is
        // refused or an escape is malformed, the raw string is kept. Example: "a%20b" becomes "a b".
        url?.let {
            if(it.isNotEmpty()){
                url = if (needDecode) {
                    try {
                        URLDecoder.decode(it,"utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        it
                    } catch (e: IllegalArgumentException) {
                        it
                    }
                } else{
                    it
                }
            }
        }


        // Created before the WebView starts loading, because onPageStarted and onProgressChanged
        // read its progress.
        progressHandler = ProgressHandler()
        binding = ActivityWebviewExplorerBinding.inflate(layoutInflater)
        binding.topBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back).setOnClickListener(
            ActivityClickListener(this, 16)
        )
        binding.topBar.addLeftImageButton(R.drawable.nav_icon_cancel_nor, R.id.topbar_left_icon_id).setOnClickListener(
            ClickDispatcher2(this, 21)
        )
        // With a non-empty title and titleFromWeb false, this fixes the bar title to the extra.
        // With no title, nothing is shown until the page reports one.
        updateTitle(title)

        if (showMore) {
            binding.topBar.addRightImageButton(R.drawable.icon_more_v, R.id.web_right_more).setOnClickListener(
                ClickDispatcher(
                    this@WebExplorerActivity, 15
                )
            )
        }
        // The share action reads url and title when tapped, not now. It therefore shares the
        // decoded url and any title taken from the page, with an empty url and the app name as
        // fallbacks.
        if (showShare) {
            AppUtils.addMoreButton(
                binding.topBar,
                this@WebExplorerActivity,
                TitleMenu(
                    getString(R.string.FA0623), R.drawable.icon_share
                ) {
                    ShareHelper.shareWeb(
                        this@WebExplorerActivity,
                        binding.shareApp,
                        url?:"",
                        title?:getString(R.string.app_name)

                    )
                }
            )
        }
        webView = QDWebView(this@WebExplorerActivity)
        binding.webViewContainer.e(webView!!)
        binding.webViewContainer.setCustomOnScrollChangeListener(
            ScrollChangeListener(
                this
            )
        )
        // The cast requires FrameLayout params on the container. Its top margin is set to the top
        // bar height so the page starts below the bar.
        val layoutParams = binding.webViewContainer.layoutParams as FrameLayout.LayoutParams
        binding.webViewContainer.fitsSystemWindows=true
        layoutParams.topMargin = QMUIResHelper.getAttrDimen(this, R.attr.qmui_topbar_height)
        binding.webViewContainer.layoutParams = layoutParams

        webView!!.webChromeClient = ExplorerWebViewChromeClient(this)
        webView!!.webViewClient = PageWebViewClient()
        webView!!.requestFocus(View.FOCUS_DOWN)
        val webSettings: WebSettings = webView!!.settings
        // 禁用缩放
        webSettings.displayZoomControls = false
        // Zoom controls are hidden twice: through the settings flag, and by reflection, which
        // swaps the WebView's private controller for one whose controls are gone. If the field is
        // missing or cannot be set, the exception is only printed and loading goes on.
        try {
            val field = WebView::class.java.getDeclaredField("mZoomButtonsController")
            field.isAccessible = true
            val mZoomButtonsController = ZoomButtonsController(webView!!)
            mZoomButtonsController.zoomControls.visibility = View.GONE
            try {
                field[webView] = mZoomButtonsController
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

        Logger3.tag("yanhewebview").log(url)

        webView!!.loadUrl(url!!)
        setContentView(binding.getRoot())

    }


    /**
     * Nulling webView makes later onBackPressed calls skip the history check.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webViewContainer!!.g()
        webView = null
    }

    inner class PageWebViewClient : BaseWebViewClient() {
        /**
         * Sends ON_PAGE_FINISHED without delay, which resets the handler's progress to 0 and hides
         * the bar. It then offers the page title to updateTitle.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            sendProgressMessage(MsgWhat.ON_PAGE_FINISHED, 100, 0)
            updateTitle(view.title)
            Logger3.tag("yanhewebview").log(view.title)
        }

        /**
         * Starts a first 500 ms animation to 30 only while the handler is idle (progress 0); a
         * page start during a running load leaves the current animation alone.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            title.isNullOrEmpty()
            if (progressHandler!!.progress == 0) {
                sendProgressMessage(MsgWhat.GRADUALLY_PROGRESS, 30, 500)
            }
        }

        /**
         * Every SSL error cancels the request, so a page with a certificate error is not loaded.
         */
        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler?,
            error: SslError?
        ) {
            handler?.cancel()
        }

        /**
         * Routes links whose host contains com.health.yanhe. A path containing settings closes
         * this activity and then still defers to the base class. Any other path opens a matching
         * activity through ACTION_VIEW and returns true, or logs and falls through when nothing
         * matches. Empty urls and other hosts go straight to the base class.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger3.tag("yanhewebview").log("url $url")
            if (TextUtils.isEmpty(url)) {
                return false
            }
            val url_ = Uri.parse(url)
            if (url_.host != null && url_.path != null) {
                val host = url_.host
                if (host!!.contains("com.health.yanhe")) {
                    val path = url_.path
                    if (path!!.contains("settings")) {
                        finish()
                    } else {
                        val intent =
                            Intent(Intent.ACTION_VIEW, url_)
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            return true
                        }
                        Logger3.tag("yanhewebview").log("no match activity")
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Same routing as the String overload, using the request's Uri. A Uri without host or path
         * goes to the base class.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Logger3.tag("yanhewebview").log("request.url ${request.url}")
            val url = request.url
            if (url.host != null && url.path != null) {
                val host = url.host
                if (host!!.contains("com.health.yanhe")) {
                    val path = url.path
                    if (path!!.contains("settings")) {
                        finish()
                    } else {
                        val intent =
                            Intent(Intent.ACTION_VIEW, url)
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                            return true
                        }
                        Logger3.tag("yanhewebview").log("no match activity")
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * @param duration  进度最新位置所需要的时间
     */
    private fun sendProgressMessage(what: Int, progress: Int, duration: Int) {
        // Packs the target into arg1 and the animation time in milliseconds into arg2. The handler
        // then cancels any running animation and starts a new one from the bar's current value.
        val msg = Message()
        msg.what = what
        msg.arg1 = progress
        msg.arg2 = duration
        progressHandler!!.sendMessage(msg)
    }

    /**
     * Nested without inner, so it holds the activity explicitly to reach its handler, binding and
     * url.
     */
    class ExplorerWebViewChromeClient(private val activity: WebExplorerActivity) : WebChromeClient() {
        /**
         * Kept across title callbacks: it is set once a page url contains y007HelpAndFeedback and
         * cleared only on a #/help2 page.
         */
        private var shareEnable = false

        /**
         * Only increases reach the handler, so the bar never animates backwards. Example: after
         * onPageStarted set 30, a report of 20 is dropped, and a report of 60 animates the bar to
         * 60 over 100 ms.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val currentProgress = activity.progressHandler!!.progress

            if (newProgress > currentProgress) {
                activity.sendProgressMessage(
                    MsgWhat.GRADUALLY_PROGRESS,
                    newProgress,
                    100
                )
            }
        }

        /**
         * Share handling applies only when the launch url contains #/help2. On the help2 page
         * itself every right view is removed. On other pages the right views are removed, and the
         * share entry is re-added while shareEnable is set; it shares the launch url with the
         * received title.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            activity.updateTitle(title)
            val url = activity.url
            if (url != null && url.contains("#/help2")) {
                if (view.url.contains("#/help2")) {
                    activity.binding.topBar.removeAllRightViews()
                    shareEnable = false

                } else  {

                    if(view.url.contains("y007HelpAndFeedback")){
                        shareEnable=true
                    }
                    activity.binding.topBar.removeAllRightViews()
                    if(shareEnable){

                        AppUtils.addMoreButton(activity.binding.topBar,
                            activity,
                            TitleMenu(activity.getString(R.string.FA0623), R.drawable.icon_share) {
                                ShareHelper.shareWeb(
                                    activity,
                                    activity.binding.shareApp,
                                    url,
                                    title
                                )
                            })

                    }

                }
            }
            Logger3.tag("yanhewebview").log("onReceivedTitle=$title ${view.url}")
        }

        /**
         * Reports each custom view as hidden at once, so full-screen content is never shown.
         */
        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            callback.onCustomViewHidden()
        }

        override fun onHideCustomView() {

        }
    }

    /**
     * Keeps an extra title unless titleFromWeb is set. Example: title A with titleFromWeb false
     * and page title B shows A and returns before styling. Title null with page title B stores B,
     * shows it and styles the title view. An empty new title changes nothing, but the styling step
     * still runs.
     */
    private fun updateTitle(titleNew: String?) {

        if (TextUtils.isEmpty(title) || titleFromWeb) {
            if (titleNew != null && titleNew != "") {
                title = titleNew
                binding!!.topBar!!.setTitle(title)
            }
        } else {
            binding!!.topBar!!.setTitle(title)
            return
        }
        TitleBarHelper2.applyTitleStyle(binding!!.topBar!!.getTitleView())

    }

    /**
     * Built with the no-argument Handler constructor on the thread running onCreate, so messages
     * and animator callbacks run on that thread's looper.
     */
    inner class ProgressHandler : Handler() {
        //进度
        var progress = 0

        //持续时间
        var duration = 0

        //进度动画
        private var animator: ObjectAnimator? = null
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MsgWhat.ON_PAGE_FINISHED -> {
                    // Resetting progress to 0 marks the handler idle, which lets the next
                    // onPageStarted start its animation to 30.
                    progress = 0
                    duration = 0
                    binding!!.progressBar.setProgress(0)
                    binding!!.progressBar.setVisibility(View.GONE)
                    if (animator != null && animator!!.isRunning()) {
                        animator!!.cancel()
                    }
                    // A zero-length animator to 0 replaces the old one without being started, so
                    // the next isRunning check finds it idle.
                    animator = ObjectAnimator.ofInt(
                        binding!!.progressBar,
                        "progress", 0
                    )
                    animator!!.setDuration(0)
                    animator!!.removeAllListeners()
                }

                MsgWhat.GRADUALLY_PROGRESS -> {
                    // Each new target stops the running animation. ofInt with a single value
                    // animates from the bar's current progress to that target.
                    progress = msg.arg1
                    duration = msg.arg2
                    binding!!.progressBar.setVisibility(View.VISIBLE)
                    if (animator != null && animator!!.isRunning()) {
                        animator!!.cancel()
                    }
                    animator = ObjectAnimator.ofInt(
                        binding!!.progressBar,
                        "progress", progress
                    )
                    if (animator == null) {
                        return
                    }
                    animator!!.setDuration(duration.toLong())
                    // Reaching 100 posts ON_PAGE_FINISHED 500 ms later, so the full bar stays
                    // visible briefly before it is reset and hidden.
                    animator!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            if (binding!!.progressBar.getProgress() == 100) {
                                sendEmptyMessageDelayed(MsgWhat.ON_PAGE_FINISHED, 500)
                            }
                        }
                    })
                    animator!!.start()
                }

            }
        }
    }

    object MsgWhat {
        //设置进度
        const val GRADUALLY_PROGRESS = 0

        //页面加载完成
        const val ON_PAGE_FINISHED = 1
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0


        /**
         * Shows an anchored popup over helpBtnView. Tapping the popup closes it and opens a
         * CustomDialog holding a WebAiMoreTipBinder over a translucent mask.
         */
        fun showHelpPopup(activity: WebExplorerActivity, helpBtnView: View) {
            val popupViewBinding = PopSingleTextBinding.inflate(activity.getLayoutInflater())

            popupViewBinding.textView.setText("功能说明")
            val width = DensityUtils.dp2px(activity, 120)
            val height = DensityUtils.dp2px(activity, 56)
            var builder = AnchorPopupBuilder(activity, width, height)
            builder.direction = 1
            builder.contentView = popupViewBinding.getRoot()
            builder.arrowWidth = DensityUtils.dp2px(activity, 8)
            builder.offsetX = DensityUtils.dp2px(activity, 20)
            builder.offsetY = DensityUtils.dp2px(activity, 5)
            builder.outsideTouchable = true
            builder.focusable = true
            builder.gravity = 3
            ViewClickHelper.setOnClick(popupViewBinding.getRoot(), action = {
                builder?.run {
                    dismiss()
                }
                CustomDialog.show(WebAiMoreTipBinder())
                    .setMaskColor(Color.parseColor("#80000000"))
            })
            builder?.show(helpBtnView)
        }
    }
}
