package com.health.yanhe.newbase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import app.calendar.ClickDispatcher
import app.calendar.ErrorHandlers
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.alicom.gtcaptcha4.AlicomCaptcha4Client
import com.alicom.gtcaptcha4.AlicomCaptcha4Config
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.BindPhoneMmsResultBlock
import com.health.yanhe.login2.CodeConfirmFragment
import com.health.yanhe.login2.EmailCodeLoginFragment
import com.health.yanhe.login2.EmailPwdLoginFragment
import com.health.yanhe.login2.Login2ViewModel
import com.health.yanhe.login2.LoginEpoxyCallback
import com.health.yanhe.login2.LoginHomeActivity
import com.health.yanhe.login2.LoginType
import com.health.yanhe.login2.LoginUserCase
import com.health.yanhe.login2.PhoneMmsLoginFragment
import com.health.yanhe.login2.PhonePwdLoginFragment
import com.health.yanhe.module.response.CaptChaSuccess
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhenew.databinding.LoginResetPwdItemBinding
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.trendyol.medusalib.navigator.MultipleStackNavigator
import databinding.FragmentBaseLoginBinding
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import login.watcher.TextProvider

/**
 * Base of the log-in screens hosted by LoginHomeActivity: a top bar, the screen's form list, the
 * agreement box and the other ways to log in. The screens share the activity's [viewModel].
 */
abstract class LoginBaseFragment : Fragment(), MavericksView {

    val viewModel: Login2ViewModel by activityViewModel()

    lateinit var binding: FragmentBaseLoginBinding

    /** The log-in stack of the hosting LoginHomeActivity; null under any other host. */
    val stackNavigator: MultipleStackNavigator?
        get() = (activity as? LoginHomeActivity)?.navigatorOrNull()

    /** The label of the page that asked for the log-in (a TextProvider host), e.g. an H5 target. */
    var sourceName = ""

    abstract val title: String

    /** Whether WeChat log-in and the phone/email switch are offered under the form. */
    abstract val hasThirdLogin: Boolean

    /** Run when the agreement box is ticked after a log-in attempt was held back for it. */
    open val checkAction: () -> Unit = {}

    private var checkPending = false

    private val epoxyController by lazy { createEpoxyController() }

    private val countryPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val code = it.data?.getStringExtra("country")
        if (it.resultCode == Activity.RESULT_OK && code != null) viewModel.updateCountryCode(code)
    }

    abstract fun createEpoxyController(): BaseEpoxyController

    open fun setupTopBar(layout: QMUITopBarLayout) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TextProvider) sourceName = context.getLabel().orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_login, container, false)
        binding.titleBar.addLeftImageButton(R.drawable.nav_icon_back_nor, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { navigateBack() }
        binding.titleBar.setTitle(title)
        setupTopBar(binding.titleBar)
        binding.recyclerView.setController(epoxyController)
        binding.thirdLayout.visibility = if (hasThirdLogin) View.VISIBLE else View.GONE
        LoginUserCase.bindAgreement(binding.tvAgreement, { openUserAgreement() }, { openPrivacyPolicy() })
        binding.ivCheck.setOnClickListener { onAgreementClick() }
        binding.tvResetPwd.setOnClickListener { showPopup(it) }
        binding.ivWechat.setOnClickListener { LoginUserCase.requestWechatAuth(requireContext()) }
        binding.ivSwitch.setOnClickListener { switchAccountType() }
        viewModel.onEach { binding.info = it }
        viewModel.onAsync(
            com.health.yanhe.login2.LoginInfo::loginResult,
            onFail = { LoginUserCase.onLoginError(viewModel, it) },
            onSuccess = { if (isVisible) LoginUserCase.onLoggedIn(this, viewModel, it) },
        )
        return binding.root
    }

    override fun invalidate() {
        epoxyController.requestModelBuild()
    }

    private fun onAgreementClick() {
        val agreed = withState(viewModel) { !it.agreed }
        viewModel.updateAgreed(agreed)
        if (agreed && checkPending) {
            checkPending = false
            // setState is applied off the main thread: the held-back action runs once the state holds the tick
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.stateFlow.first { it.agreed }
                checkAction()
            }
        }
    }

    /** Points at a view the user has to act on first (the agreement box). */
    fun highlightView(view: View) {
        checkPending = true
        view.animate().cancel()
        view.scaleX = 1.3f
        view.scaleY = 1.3f
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        LoginUserCase.toast(getString(R.string.login_agree_tip))
    }

    fun loginWithPassword(type: LoginType, account: String, password: String, areaCode: String) {
        viewModel.loginWithPassword(type, account, password, areaCode)
    }

    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** Back inside the log-in stack; leaves log-in from its first screen. */
    fun goBack() {
        val navigator = stackNavigator
        if (navigator != null && navigator.canGoBack()) navigator.goBack() else activity?.finish()
    }

    open fun navigateBack() {
        hideKeyboard()
        goBack()
    }

    fun closeLogin() {
        hideKeyboard()
        activity?.finish()
    }

    fun onTitleClick() {
        hideKeyboard()
    }

    fun openCountryPicker() {
        countryPicker.launch(Intent().setClassName(requireContext(), PICK_ACTIVITY))
    }

    fun openUserAgreement() = LoginUserCase.openWeb(getString(R.string.protocol_user_title), LoginUserCase.USER_AGREEMENT_URL)

    fun openPrivacyPolicy() = LoginUserCase.openWeb(getString(R.string.protol_private_title), LoginUserCase.PRIVACY_POLICY_URL)

    fun onResetPwdClick(viewBinding: LoginResetPwdItemBinding) = showPopup(viewBinding.tvResetPwd)

    /** The "forgot password" sheet while it exists (app.calendar.ClickDispatcher case 27 closes it). */
    @JvmField
    var popupDialog: BottomSheetDialog? = null

    /**
     * "Forgot password": by phone, a code in this log-in stack; by email, the email screen in its
     * find-password mode (as app.calendar.ClickDispatcher case 27 opens it).
     */
    fun showPopup(anchor: View) {
        if (popupDialog?.isShowing == true) return
        val content = layoutInflater.inflate(R.layout.view_popupwindow, null)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(content)
        content.findViewById<View>(R.id.tv_pick_phone).setOnClickListener {
            dialog.dismiss()
            viewModel.updateLoginType(LoginType.PHONE_RESET_PWD)
            val info = withState(viewModel) { it.copy(type = LoginType.PHONE_RESET_PWD) }
            // an SMS code of type 102 (find the password), as app.login.PasswordCaptchaCallback sends it
            setCaptcha { captcha ->
                scopeDialog(cancelable = false) {
                    Post<Any>("yhe/user/verify/sms", block = BindPhoneMmsResultBlock(info, "102", captcha)).await()
                    stackNavigator?.start(CodeConfirmFragment.newInstance(info), "code")
                }.catch { if (it !is CancellationException) ErrorHandlers.messageErrorHandler.onError(it) }
            }
        }
        content.findViewById<View>(R.id.tv_pick_email).setOnClickListener(ClickDispatcher(this, 27))
        popupDialog = dialog
        dialog.show()
    }

    /** Verifies with the captcha before a code is sent; [onSuccess] gets the captcha's proofs. */
    fun setCaptcha(onSuccess: (CaptChaSuccess) -> Unit) {
        val client = AlicomCaptcha4Client.getClient(context)
        client.setLogEnable(false)
        client.init(CAPTCHA_ID, AlicomCaptcha4Config.Builder().setTimeOut(10000).setCanceledOnTouchOutside(true).build())
        client.addOnSuccessListener(LoginEpoxyCallback(onSuccess, 5))
        client.verifyWithCaptcha()
    }

    companion object {
        const val CAPTCHA_ID = "YOUR_CAPTCHA_ID"

        /** The country / area code picker (countryselect.PickActivity). */
        const val PICK_ACTIVITY = "com.health.yanhe.countryselect.PickActivity"
    }

    private fun switchAccountType() {
        hideKeyboard()
        val next = when (this) {
            is PhonePwdLoginFragment, is PhoneMmsLoginFragment -> EmailCodeLoginFragment.newInstance()
            is EmailPwdLoginFragment, is EmailCodeLoginFragment -> PhoneMmsLoginFragment.newInstance()
            else -> return
        }
        stackNavigator?.start(next, "switch")
    }

    fun startLogin(target: String) {
        ARouter.getInstance().build(target).withString("h5_target_router", sourceName).navigation(requireContext())
    }
}
