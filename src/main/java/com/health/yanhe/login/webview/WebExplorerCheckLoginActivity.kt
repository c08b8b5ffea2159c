/*
 * Shows a web page in a WebView under a top bar, with a progress bar, an optional help popup and
 * optional share buttons. In onCreate the route extras are injected into the public fields, the
 * url may be decoded, and the page is loaded. WebView and chrome client callbacks post messages
 * through sendProgressMessage to ProgressHandler, which animates the bar and hides it when loading
 * ends. Titles come from the extras or from page titles through updateTitle. Links to this app's
 * own host either close the screen or open another screen.
 */
package com.health.yanhe.login.webview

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
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ZoomButtonsController
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.health.yanhe.BaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.share.ShareHelper
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import app.databinding.ActivityWebviewExplorerBinding
import app.databinding.PopSingleTextBinding
import app.helper.DensityUtils
import com.qmuiteam.qmui.util.QMUIResHelper
import logging.Logger3
import epoxy.vip.TitleMenu
import popup.AnchorPopupBuilder
import com.alibaba.android.arouter.launcher.ARouter
import app.util2.AppUtils
import web.BaseWebViewClient
import titlebar.TitleBarHelper2
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

@Route(path = "/web/checklogin")
class WebExplorerCheckLoginActivity : BaseActivity() {

    companion object {

        const val DEFAULT_CODE = 0
        /**
         * These are the message codes ProgressHandler understands: PROGRESS_MESSAGE animates the
         * bar toward arg1 over arg2 ms, and FINISH_MESSAGE resets and hides it.
         */
        const val PROGRESS_MESSAGE = 0
        const val FINISH_MESSAGE = 1

        /**
         * Shows a 120x56 dp popup with one line of text, anchored to the help button. Tapping the
         * text closes the popup and opens a CustomDialog built from CheckLoginTipBinder over a
         * dimmed mask.
         */
        private fun showHelpPopup(activity: WebExplorerCheckLoginActivity, helpButton: View) {
            val contentView = PopSingleTextBinding.inflate(activity.layoutInflater)
            contentView.textView.text = "功能说明"
            val mPopupWidth = DensityUtils.dp2px(activity, 120)
            val mPopupHeight = DensityUtils.dp2px(activity, 56)
            val builder = AnchorPopupBuilder(activity, mPopupWidth, mPopupHeight)
            builder.direction = Gravity.CENTER_HORIZONTAL
            builder.contentView = contentView.root
            builder.radius = DensityUtils.dp2px(activity, 8)

            builder.offsetX = DensityUtils.dp2px(activity, 20)
            builder.offsetY = DensityUtils.dp2px(activity, 5)
            builder.outsideTouchable = true
            builder.focusable = true
            builder.gravity = 3
            contentView.root.setOnClickListener {
                builder.dismiss()
                CustomDialog.show(CheckLoginTipBinder())
                    .setMaskColor(Color.parseColor("#80000000"))
            }
            builder.show(helpButton)
        }


        /**
         * Packs what, the target progress (arg1) and the animation duration in ms (arg2) into a
         * Message for the activity's handler. progressHandler must already be set; onCreate sets
         * it before any page loads, and otherwise the lateinit access throws.
         */
        private fun sendProgressMessage(
            activity: WebExplorerCheckLoginActivity,
            what: Int,
            progress: Int,
            duration: Int
        ) {
            val msg = Message()
            msg.what = what
            msg.arg1 = progress
            msg.arg2 = duration
            activity.progressHandler.sendMessage(msg)
        }

    }

    /**
     * Created in onCreate. Its progress field also holds the last requested target, so callbacks
     * can ignore lower values.
     */
    private lateinit var progressHandler: ProgressHandler

    /**
     * The page to load. It is required, because onCreate ends with loadUrl(url!!), and it may be
     * replaced by its decoded form there.
     */
    @Autowired(name = "EXTRA_URL")
    @JvmField
    var url: String? = null

    /**
     * Fixed top bar title. When it starts empty and titleFromWeb is false, the first page title is
     * stored here and then stays fixed (see updateTitle).
     */
    @Autowired(name = "EXTRA_TITLE")
    @JvmField
    var title: String? = null

    /**
     * When true, onCreate URL-decodes url before loading it.
     */
    @Autowired(name = "EXTRA_NEED_DECODE")
    @JvmField
    var needDecode = false

    /**
     * When true, each non-empty page title replaces title instead of the title staying fixed.
     */
    @Suppress("PropertyName")
    @Autowired(name = "EXTRA_TITLE_FORM_WEB")
    @JvmField
    var titleFromWeb: Boolean = false

    /**
     * When true, onCreate adds the right-side more button that opens the help popup.
     */
    @Autowired(name = "EXTRA_TITLE_MORE")
    @JvmField
    var titleMore: Boolean = false

    private lateinit var binding: ActivityWebviewExplorerBinding
    /**
     * Set in onCreate and cleared in onDestroy, so every use must allow null.
     */
    var webView: QDWebView? = null


    /**
     * A non-empty title with titleFromWeb false wins and returns early, skipping the style step.
     * Otherwise a non-empty pageTitle replaces title, and then the title view is styled. Example:
     * with title empty and titleFromWeb false, the first page title "A" is stored, so a later "B"
     * takes the early branch and the bar keeps "A". With titleFromWeb true, "B" replaces it. The
     * stored title is also the share fallback.
     */
    fun updateTitle(pageTitle: String?) {
        if (!TextUtils.isEmpty(title) && !titleFromWeb) {
            requireBinding().topBar.setTitle(title)
            return
        } else {
            if (!pageTitle.isNullOrEmpty()) {
                title = pageTitle
                requireBinding().topBar.setTitle(title)
            }
        }
        TitleBarHelper2.applyTitleStyle(requireBinding().topBar.titleView)
    }

    /**
     * Back moves through the WebView history first; the activity closes only when there is no page
     * to go back to.
     */
    override fun onBackPressed() {
        val wv: WebView? = webView
        if (wv?.canGoBack() == true) {
            webView?.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * The reference is cleared after the container call, so the null checks in onBackPressed skip
     * it from then on.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireBinding().webViewContainer.g()
        webView = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because it fills url, title and the flags from the intent
        // extras before they are read below.
        ARouter.getInstance().inject(this)
        // Decoding runs only for a non-empty url with needDecode set, e.g. "a%20b" becomes "a b".
        // If the encoding is unsupported or an escape is malformed, the raw url is kept.
        url = url?.let {
            if (it.isNotEmpty() && needDecode) {
                try {
                    val decode: String = URLDecoder.decode(it, "utf-8")
                    return@let decode
                } catch (e: UnsupportedEncodingException) {
                    // keep the undecoded url
                } catch (e: IllegalArgumentException) {
                    // a malformed escape such as "100%": keep the undecoded url
                }
                return@let it
            } else it
        }

        // The handler is created before the WebView exists, so no progress callback can reach an
        // uninitialized lateinit.
        progressHandler = ProgressHandler()
        val contentView = ActivityWebviewExplorerBinding.inflate(layoutInflater)
        binding = contentView
        // The back icon and the cancel icon both just finish the activity; neither goes back
        // through web history.
        requireBinding().topBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener { finish() }
        requireBinding().topBar.addLeftImageButton(
            R.drawable.nav_icon_cancel_nor,
            R.id.topbar_left_icon_id
        ).setOnClickListener {
            finish()
        }
        // Shows the extra title at once. Page titles arrive later through onReceivedTitle and
        // onPageFinished.
        updateTitle(title)

        // This button only opens the help popup. onReceivedTitle may later remove it through
        // removeAllRightViews when the launch url contains #/help2.
        if (titleMore) {
            requireBinding().topBar.addRightImageButton(
                R.drawable.icon_more_v,
                R.id.web_right_more
            ).setOnClickListener {
                showHelpPopup(this@WebExplorerCheckLoginActivity, it)
            }
        }

        // Shares the launch url after ActivityRouter.cleanUri, and a null url becomes an empty
        // Uri. A non-blank shareTitle fills both title arguments; otherwise the current title is
        // used, or an empty string.
        if (shareEnabled) {
            requireBinding().topBar.let {
                val shareMenu = TitleMenu(
                    getString(R.string.FA0623),
                    R.drawable.icon_share,
                    action = {
                        val currentUri = Uri.parse(url ?: "")
                        val newUri = ActivityRouter.cleanUri(currentUri)
                        ShareHelper.showH5ShareContent(
                            this@WebExplorerCheckLoginActivity,
                            requireBinding().shareApp,
                            newUri.toString(),
                            if (shareTitle.isNullOrBlank()) title ?: "" else shareTitle!!,
                            if (shareTitle.isNullOrBlank()) title ?: "" else shareTitle!!,
                            shareSubTitle ?: "",
                            shareImageTitle ?: ""
                        )
                    }
                )
                AppUtils.addMoreButton(it, this, shareMenu)
            }
        }
        // The WebView is built in code and placed in the container. The container's top margin is
        // set to the top bar height attribute, so the page starts below the bar.
        webView = QDWebView(this)
        requireBinding().webViewContainer.e(webView!!)
        requireBinding().webViewContainer.setCustomOnScrollChangeListener { _, _, _, _, _ -> }
        var lp = requireBinding().webViewContainer.layoutParams as FrameLayout.LayoutParams
        requireBinding().webViewContainer.fitsSystemWindows = true
        lp.topMargin = QMUIResHelper.getAttrDimen(this, R.attr.qmui_topbar_height)
        requireBinding().webViewContainer.layoutParams = lp
        // Both clients are attached before loadUrl, so the first page's start, progress and title
        // callbacks are all received.
        webView!!.webChromeClient = ExplorerWebViewChromeClient(this@WebExplorerCheckLoginActivity)
        webView!!.webViewClient = ExplorerWebViewClient()
        webView!!.requestFocus(View.FOCUS_DOWN)
        webView!!.settings.displayZoomControls = false
        // Hides the zoom controls through reflection by swapping the WebView class's private
        // mZoomButtonsController for one whose controls are gone. A missing field or an access
        // failure is printed and ignored, which leaves only displayZoomControls = false in effect.
        try {
            val field =
                WebView::class.java.getDeclaredField("mZoomButtonsController")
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
        Logger3.tag("explorerwebview").log(url)
        // A null url throws here. The content view is set only after loading has started.
        webView!!.loadUrl(url!!)
        setContentView(requireBinding().root)
    }

    /**
     * Runs on the looper of the thread that created it, which is the main thread in onCreate.
     * Example: onPageStarted sends 30 over 500 ms, then a report of 60 sends 60 over 100 ms, so
     * the bar moves from its current value up to 60.
     */
    inner class ProgressHandler : Handler() {
        /**
         * The last requested target. A value of 0 means idle, which lets onPageStarted start a new
         * load at 30.
         */
        var progress = 0
        var duration = 0
        var animator: ObjectAnimator? = null
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                PROGRESS_MESSAGE -> {
                    progress = msg.arg1
                    duration = msg.arg2
                    requireBinding().progressBar.visibility = View.VISIBLE
                    // The running animation is cancelled so two animators don't drive the bar at
                    // once. Cancelling also fires the old listener's onAnimationEnd, which may
                    // queue FINISH if the bar already reads 100.
                    if (animator?.isRunning == true) {
                        animator?.cancel()
                    }
                    animator =
                        ObjectAnimator.ofInt(requireBinding().progressBar, "progress", progress)
                    if (animator != null) {
                        animator?.duration = duration.toLong()
                        animator?.addListener(ProgressAnimatorListener(this))
                        animator?.start()
                    }
                }

                FINISH_MESSAGE -> {
                    // Resetting to 0 lets the next onPageStarted restart the bar at 30.
                    progress = 0
                    duration = 0
                    requireBinding().progressBar.progress = 0
                    requireBinding().progressBar.visibility = View.GONE
                    if (animator?.isRunning == true) {
                        animator?.cancel()
                    }
                    animator = ObjectAnimator.ofInt(requireBinding().progressBar, "progress", 0)
                    animator!!.duration = 0
                    animator!!.removeAllListeners()
                }
            }
        }

        /**
         * When an animation ends with the bar at 100, FINISH is posted 500 ms later, so the full
         * bar stays visible briefly.
         */
        internal inner class ProgressAnimatorListener(private val handler: ProgressHandler) :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (requireBinding().progressBar.progress == 100) {
                    handler.sendEmptyMessageDelayed(FINISH_MESSAGE, 500)
                }
            }
        }
    }

    inner class ExplorerWebViewClient : BaseWebViewClient() {

        /**
         * If the host contains com.health.yanhe and the path contains settings, the screen closes.
         * Other paths on that host become an ACTION_VIEW intent that is started, returning true,
         * when an activity resolves; otherwise the base class decides. Example: path /settings/x
         * closes the screen, and /report opens a matching screen if one resolves.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Logger3.tag("explorerwebview").log("request.url ${request.url}")
            val uri = request.url
            if (uri.host != null && uri.path != null) {
                if (uri.host!!.contains("com.health.yanhe")) {
                    if (uri.path!!.contains("settings")) {
                        finish()
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        val resolveInfo = intent.resolveActivity(getPackageManager())
                        if (resolveInfo != null) {
                            startActivity(intent)
                            return true
                        }
                        Logger3.tag("explorerwebview").log("no match activity")
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Applies the same rules to the string-url callback. An empty url returns false, so the
         * WebView loads it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Logger3.tag("explorerwebview").log("url $url")

            if (TextUtils.isEmpty(url)) return false
            val uri = Uri.parse(url)
            if (uri.host != null && uri.path != null) {
                if (uri.host!!.contains("com.health.yanhe")) {
                    if (uri.path!!.contains("settings")) {
                        finish()
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        val resolveInfo = intent.resolveActivity(getPackageManager())
                        if (resolveInfo != null) {
                            startActivity(intent)
                            return true
                        }
                        Logger3.tag("explorerwebview").log("no match activity")
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Starts the bar at 30 over 500 ms only when it is idle, so a second start during a load
         * does not restart it.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            title.isNullOrEmpty()
            if (progressHandler.progress == 0) {
                sendProgressMessage(
                    this@WebExplorerCheckLoginActivity,
                    PROGRESS_MESSAGE,
                    30,
                    500
                )
            }
        }

        /**
         * FINISH is sent at once, and its branch does not read the 100 and 0 arguments. The final
         * page title then goes through updateTitle.
         */
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            sendProgressMessage(this@WebExplorerCheckLoginActivity, FINISH_MESSAGE, 100, 0)
            updateTitle(webView.title)
            Logger3.tag("explorerwebview").log(webView.title)
        }

        /**
         * Every SSL error cancels the load, so pages with certificate problems are not shown.
         */
        override fun onReceivedSslError(v: WebView?, sslErrorHandler: SslErrorHandler?, er: SslError?) {
            sslErrorHandler?.cancel()
        }
    }

    /**
     * A nested class that holds the activity explicitly and reads its handler progress, url and
     * top bar.
     */
    class ExplorerWebViewChromeClient(val mActivity: WebExplorerCheckLoginActivity) :
        WebChromeClient() {

        /**
         * Set once a page url contains y007HelpAndFeedback, and cleared only when a #/help2 page
         * reports a title, so it stays true on later pages.
         */
        var isFeedbackPage = false
        override fun onHideCustomView() {

        }

        /**
         * Custom full-screen views are refused by reporting them as hidden straight away.
         */
        override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
            callback.onCustomViewHidden()
        }

        /**
         * Only rising values are forwarded, each animated over 100 ms. Example: after
         * onPageStarted sets 30, a report of 10 is dropped and a report of 45 animates from 30 to
         * 45.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress > mActivity.progressHandler.progress) {
                sendProgressMessage(mActivity, PROGRESS_MESSAGE, newProgress, 100)
            }
        }

        /**
         * Besides updating the title, this manages the right-side buttons when the launch url
         * contains #/help2. On a #/help2 page all of them are removed. On any other page they are
         * removed and, if isFeedbackPage holds, a share menu for the launch url with this title is
         * added. The removal also drops the buttons added in onCreate.
         */
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            mActivity.updateTitle(title)
            mActivity.url?.let {
                if (it.contains("#/help2")) {
                    if (view.url.contains("#/help2")) {
                        mActivity.requireBinding().topBar.removeAllRightViews()
                        this.isFeedbackPage = false
                    } else {
                        if (view.url.contains("y007HelpAndFeedback")) {
                            this.isFeedbackPage = true
                        }
                        mActivity.requireBinding().topBar.removeAllRightViews()
                        if (isFeedbackPage) {
                            mActivity.requireBinding().topBar.let { topBar ->
                                val shareMenu = TitleMenu(
                                    mActivity.getString(R.string.FA0623),
                                    R.drawable.icon_share,
                                    action = {
                                        ShareHelper.shareWeb(
                                            mActivity,
                                            mActivity.requireBinding().shareApp,
                                            it,
                                            title
                                        )
                                    }
                                )
                                AppUtils.addMoreButton(topBar, mActivity, shareMenu)
                            }
                        }
                    }
                }
            }
            Logger3.tag("explorerwebview").log("onReceivedTitle=" + title + " " + view.url)

        }


    }

    /**
     * Returns the lateinit binding. A call before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    fun requireBinding(): ActivityWebviewExplorerBinding {
        return binding
    }

    /**
     * When true, onCreate adds the share menu.
     */
    @Autowired(name = "EXTRA_SHARE")
    @JvmField
    var shareEnabled: Boolean = false

    /**
     * Share texts. In the share action, a blank shareTitle falls back to title.
     */
    @Autowired(name = "SHARE_EXTRA_TITLE")
    @JvmField
    var shareTitle: String? = ""

    @Autowired(name = "SHARE_EXTRA_SUB_TITLE")
    @JvmField
    var shareSubTitle: String? = ""

    @Autowired(name = "SHARE_EXTRA_IMAGE_TITLE")
    @JvmField
    var shareImageTitle: String? = ""
}
