/*
 * Builds the verification-code screen as an Epoxy list driven by a 60-second resend countdown.
 * Each timer tick stores the seconds left and calls invalidate, and the controller reads
 * secondsLeft to show the remaining time and to keep resend disabled until it reaches zero. The
 * confirm button reads the typed code and puts it into phoneCode or code according to isPhone.
 * confirmCode then either logs in through the view model or, for a reset, checks the code on the
 * server and opens "/login/set_pwd". isRequesting stops overlapping confirms.
 */
package com.health.yanhe.login2

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.ErrorHandlers
import app.epoxy.models.CodeTipModel_
import app.epoxy.models.LoginButtonItemBindingModel_
import app.epoxy.models.LoginCodeCountdownItemBindingModel_
import app.epoxy.models.LoginCodeItemBindingModel_
import app.epoxy.models.LoginTitleItemBindingModel_
import app.epoxy.models.space
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.SerializationConverter
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.itxca.spannablex.spannable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import login.watcher.CodeItemCallbacks
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The code screen: the code sent to [loginInfo]'s phone or email is typed here. A log-in code
 * logs in; a password-reset code goes on to the new password ("/login/set_pwd").
 */
class CodeConfirmFragment : LoginBaseFragment() {

    companion object {
        /**
         * The resend wait in seconds. The timer runs 60 × 1000 = 60000 ms and ticks every 1000 ms.
         */
        const val RESEND_SECONDS = 60

        /**
         * The info is passed as a parcelable argument under "login_info", and onCreate reads it
         * back from there.
         */
        fun newInstance(info: LoginInfo): CodeConfirmFragment {
            val args = Bundle()
            args.putParcelable("login_info", info)
            return CodeConfirmFragment().apply { arguments = args }
        }
    }

    /**
     * Null until onCreate reads the argument. The controller falls back to an empty LoginInfo, and
     * the click handlers return early or use the clicked item instead.
     */
    var loginInfo: LoginInfo? = null

    var codeWatcher: TextWatcher? = null

    /** Set while a code is being checked, so a second one is not sent meanwhile. */
    val isRequesting = AtomicBoolean(false)

    /**
     * 0 means resend is allowed. Only the timer callbacks set it.
     */
    private var secondsLeft = 0

    var countDownTimer: CountDownTimer? = null

    override val title: String get() = ""

    override val hasThirdLogin: Boolean get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginInfo = arguments?.getParcelable("login_info")
        // The countdown starts in onCreate, before the view exists, so the first screen already
        // shows the wait.
        countDownTimer = object : CountDownTimer(RESEND_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never shows 0 while time is left. For example, 59001 ms
                // gives (59001 + 999) / 1000 = 60, and 58999 ms gives 59.
                secondsLeft = ((millisUntilFinished + 999) / 1000).toInt()
                invalidate()
            }

            // Sets 0 explicitly, because the last tick can still leave a positive count on screen.
            override fun onFinish() {
                secondsLeft = 0
                invalidate()
            }
        }.also { it.start() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Hides the agreement row and the reset-password link that the shared login layout
        // carries.
        binding.agreementLayout.visibility = View.GONE
        binding.tvResetPwd.visibility = View.GONE
        return view
    }

    /**
     * The timer is cancelled before super, so no tick calls invalidate after the fragment is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun createEpoxyController(): BaseEpoxyController = buildController(viewModel) { _ ->
        val info = loginInfo ?: LoginInfo()
        add(LoginTitleItemBindingModel_().defaultId().title(getString(R.string.input_verify_code)))
        add(CodeTipModel_().defaultId().item(info).text(appendTip(info)))
        space {
            id("space32")
            space(AutoSizeUtils.dp2px(requireContext(), 32f))
        }
        add(LoginCodeItemBindingModel_().defaultId().item(info)
            .clickListener(LoginFormEpoxyBinder(this@CodeConfirmFragment, 0)))
        // While secondsLeft > 0, the item shows the countdown text with the seconds and is
        // disabled. At 0 it shows the plain resend text and is enabled.
        add(LoginCodeCountdownItemBindingModel_().defaultId().item(info)
            .text(if (secondsLeft > 0) getString(R.string.code_resend_in, secondsLeft) else getString(R.string.code_resend))
            .setEnabled(secondsLeft == 0)
            .clickListener(LoginEpoxyCallback(this@CodeConfirmFragment, 0)))
        space {
            id("space24")
            space(AutoSizeUtils.dp2px(requireContext(), 24f))
        }
        add(LoginButtonItemBindingModel_().defaultId().text(getString(R.string.sure))
            .clickListener(LoginPwdEpoxyBinder(this@CodeConfirmFragment, 0)))
        // A hidden title with a no-op click. The fixed id "list" keeps it the same model on each
        // build.
        add(LoginTitleItemBindingModel_().showTitle(false).clickListener(CodeItemCallbacks.noopCallback).apply { id("list") })
    }

    /** "The code was sent to" and the phone number or email, as TipSpannableBlock writes it. */
    private fun appendTip(info: LoginInfo): CharSequence =
        spannable(TipSpannableBlock(this, CodeTipModel_().item(info)))

    fun appendTitle(model: LoginTitleItemBindingModel_): CharSequence = appendTip(model.item())

    /**
     * Nothing happens without loginInfo or when the field is empty, and the code is not trimmed.
     * Phone flows carry the code as phoneCode and email flows as code, each on a copy, so
     * loginInfo keeps its old values.
     */
    fun onNextClick(model: LoginButtonItemBindingModel_) {
        val info = loginInfo ?: return
        val typedCode = view?.findViewById<android.widget.EditText>(R.id.et_sms_code)?.text?.toString().orEmpty()
        if (typedCode.isEmpty()) return
        confirmCode(if (info.isPhone) info.copy(phoneCode = typedCode) else info.copy(code = typedCode))
    }

    /**
     * The countdown is checked here as well as through the disabled state of the item.
     */
    fun onCodeRetryClick(model: LoginCodeCountdownItemBindingModel_) {
        if (secondsLeft > 0) return
        ResendCodeClickAction(this, model).invoke()
    }

    fun handleItemClick(item: LoginInfo) = codeRetry(item)

    /** Sends the code again: an SMS after the captcha, or an email. */
    fun codeRetry(item: LoginInfo) {
        // When the fragment's own loginInfo is set, it takes priority over the clicked item.
        val info = loginInfo ?: item
        if (info.isPhone) {
            // a third-party bind and a password reset resend their own SMS types ("104", as PhoneMmsCodeLambda
            // sends it first; "102", as the reset sheet does)
            val smsType = when (info.type) {
                LoginType.PHONE_THIRD_BIND -> "104"
                LoginType.PHONE_RESET_PWD -> "102"
                else -> PhoneMmsLoginFragment.SMS_TYPE_LOGIN
            }
            // The SMS is posted only inside the captcha's result block, with that captcha
            // attached.
            setCaptcha { captcha ->
                scopeDialog(cancelable = false) {
                    // The countdown restarts from 60 only after the send succeeds. A failed send
                    // leaves resend enabled, and a cancellation is never shown as an error.
                    Post<Any>("yhe/user/verify/sms", block = BindPhoneMmsResultBlock(info, smsType, captcha)).await()
                    countDownTimer?.start()
                }.catch { if (it !is CancellationException) ErrorHandlers.messageErrorHandler.onError(it) }
            }
        } else {
            GetBindEmailCodeBlock(this).invoke(info)
        }
    }

    /** A full code: logs in, or for a password reset checks it and goes on to the new password. */
    fun confirmCode(info: LoginInfo) {
        // compareAndSet lets one confirm through at a time. A second click while the first is
        // running returns at once.
        if (!isRequesting.compareAndSet(false, true)) return
        hideKeyboard()
        when (info.type) {
            LoginType.PHONE_RESET_PWD, LoginType.EMAIL_RESET_PWD -> {
                // The phone reset check posts prefix, mobile and phoneCode; the email check posts
                // email and code. Each goes to its own endpoint through SerializationConverter.
                val phone = info.type == LoginType.PHONE_RESET_PWD
                scopeNetLife {
                    Post<Any>(if (phone) "yhe/user/phone/code/valid" else "yhe/user/email/code/valid") {
                        converter = SerializationConverter()
                        json(if (phone) mapOf("prefix" to info.prefix, "mobile" to info.mobile, "code" to info.phoneCode)
                        else mapOf("email" to info.email, "code" to info.code))
                    }.await()
                    // userName is prefix followed by mobile for a phone reset, or the email for an
                    // email reset.
                    ARouter.getInstance().build("/login/set_pwd")
                        .withString("setPasswordType", "forgetReset")
                        .withString("type", if (phone) "phone" else "email")
                        .withString("userName", if (phone) info.prefix + info.mobile else info.email)
                        .navigation(requireContext())
                    // goBack runs only after the check succeeded and navigation to the
                    // new-password screen has started.
                    goBack()
                }.catch {
                    // Cancellations are not reported. finally passes EmailLoginWithCodeFinally the
                    // error, or a new CancellationException when there was none.
                    if (it !is CancellationException) ErrorHandlers.messageErrorHandler.onError(it)
                }.finally { EmailLoginWithCodeFinally(this@CodeConfirmFragment).invoke(this, it ?: CancellationException()) }
            }
            else -> {
                // On the login path the flag is cleared as soon as loginWithCode returns.
                viewModel.loginWithCode(info)
                isRequesting.set(false)
            }
        }
    }
}
