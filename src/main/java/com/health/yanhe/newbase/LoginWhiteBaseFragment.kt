/*
 * Base fragment for white-background login screens: an Epoxy list under a back-button title bar,
 * backed by a fragment-scoped Login2ViewModel and a captcha client. When attached, the host
 * activity supplies a source label and, for LoginHomeActivity, the navigator that back presses
 * use. One lazily created controller serves the whole fragment, is attached to each new
 * RecyclerView, and has its state saved to and restored from the fragment bundle. The captcha
 * client is built in onCreate and rebuilt in onCreateView, then destroyed in onDestroyView.
 */
package com.health.yanhe.newbase

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.alicom.gtcaptcha4.AlicomCaptcha4Config
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.Login2ViewModel
import com.health.yanhe.login2.LoginHomeActivity
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.trendyol.medusalib.navigator.MultipleStackNavigator
import databinding.FragmentBaseLoginWhiteBinding
import login.watcher.TextProvider
import style.TitleStyleHelper

/**
 * 白色背景的使用该
 */
abstract class LoginWhiteBaseFragment : Fragment(), MavericksView {

    abstract fun getTitle(): String

    val viewModel: Login2ViewModel by fragmentViewModel()

    abstract fun createController(): BaseEpoxyController

    open fun onTopBarCreated(topBar:QMUITopBarLayout){
    }

    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view gets the
     * same controller and its restored state.
     */
    private val epoxyController by lazy {
        createController()
    }

    private val TAG by lazy {
        "yhe_" + javaClass.simpleName
    }

    fun getController(): BaseEpoxyController {
        return epoxyController
    }

    /**
     * Stays null unless attachHost finds a LoginHomeActivity; while it is null, navigateBack does
     * nothing.
     */
    var navigator: MultipleStackNavigator? = null
    var captchaClient: AlicomCaptcha4Client? = null

    lateinit var binding: FragmentBaseLoginWhiteBinding

    /**
     * Both this and onAttach call attachHost; the navigator null check keeps the first navigator
     * found, while sourceName is read again on each call.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachHost(context)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        attachHost(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initCaptcha runs again in onCreateView. Each call destroys and replaces the previous
        // captchaClient, so onDestroyView destroys the client from the latest call.
        initCaptcha()

        // Pairs with onSaveInstanceState below, which writes the controller's state into the same
        // bundle; savedInstanceState is null on first creation.
        getController().onRestoreInstanceState(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        initCaptcha()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_login_white, container, false)

        binding.recyclerView.setController(getController())

        binding.titleBar.addLeftImageButton(
            R.drawable.nav_icon_back_nor,
            R.id.qmui_topbar_item_left_back
        ).setOnClickListener {
            navigateBack()
        }
        binding.titleBar.setTitle(getTitle())
        // 设置 titleBar 标题文字样式
        TitleStyleHelper.applyTitleStyle(binding.titleBar.titleView)

        onTopBarCreated(binding.titleBar)
        return binding.root
    }

    /**
     * Mavericks calls this on state changes; it reads binding, so it depends on onCreateView
     * having already run.
     */
    final override fun invalidate() {
        binding.recyclerView.requestModelBuild()
    }

    /**
     * 返回按钮
     */
    open fun navigateBack() {
        navigator?.let {
            // Goes back within the navigator's stacks while it can; at the root it finishes the
            // host activity instead.
            if (it.canGoBack()) {
                it.goBack()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * 隐藏输入法窗口
     */
    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the fragment view's window token; onDestroyView calls this before
        // super.onDestroyView.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
        // 如有需要，可以调用该方法退出页面，释放资源
        captchaClient?.destroy()
        captchaClient = null
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getController().onSaveInstanceState(outState)
    }

    fun attachHost(context: Context?) {
        // Any exception thrown by these host checks is caught and discarded by runCatching.
        kotlin.runCatching {
            if (context is TextProvider) {
                // A null label becomes an empty string, so sourceName never holds null.
                sourceName = context.getLabel().orEmpty()
            }
            if (context is LoginHomeActivity && navigator == null) {
                val host = context
                navigator = host.getNavigator()
            }
        }
    }

    var sourceName = ""

    /**
     * 初始化验证码
     */
    fun initCaptcha() {
        // Destroys the client from any earlier call first, so at most one client is held at a
        // time.
        this.captchaClient?.destroy()
        this.captchaClient = null
        // 初始化
        val captchaClient = AlicomCaptcha4Client.getClient(context)
        // 关闭日志
        captchaClient.setLogEnable(false)
        val config = AlicomCaptcha4Config.Builder()
            //debug状态控制台可以输出更多详细信息
            .setDebug(false)
            //接口超时时间
            .setTimeOut(10000)
            // 设置点击空白处无验证码弹出框的时候 是否能够使验证码弹框消失
            .setCanceledOnTouchOutside(true)
            .build()
        val captchaId = "YOUR_CAPTCHA_ID"
        captchaClient.init(captchaId, config)
        this.captchaClient = captchaClient
    }

}
