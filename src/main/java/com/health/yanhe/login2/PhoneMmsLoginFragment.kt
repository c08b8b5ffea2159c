/*
 * The SMS log-in page renders its rows from the shared LoginInfo and starts the code request from
 * the get-code button or the base fragment's check action. requestCode reads one snapshot of the
 * state and stops on an empty phone or an unticked agreement. It then passes a captcha and posts
 * the SMS request under a non-cancelable dialog. On success it pushes the code page with that
 * snapshot.
 */
package com.health.yanhe.login2

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.calendar.ErrorHandlers
import app.epoxy.models.LoginButtonItemBindingModel_
import app.epoxy.models.LoginPhoneEditItemBindingModel_
import app.epoxy.models.LoginTitleItemBindingModel_
import app.epoxy.models.LoginTitleRightItemBindingModel_
import app.epoxy.models.space
import com.airbnb.mvrx.withState
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.util.concurrent.CancellationException
import listeners.TopBarClickListener
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Log-in with an SMS code, the first log-in screen: the phone number (with its area code) gets a
 * code after the captcha, then the code screen logs in.
 */
class PhoneMmsLoginFragment : LoginBaseFragment() {

    companion object {
        /** Type sent with the SMS request of a log-in. */
        const val SMS_TYPE_LOGIN = "101"

        fun newInstance() = PhoneMmsLoginFragment().apply { arguments = Bundle() }
    }

    /**
     * Set by PhoneEditClickListener (kind 0) so the next bind can remove the previous watcher.
     */
    var textWatcher: TextWatcher? = null

    override val title: String get() = ""

    override val hasThirdLogin: Boolean get() = true

    override val checkAction: () -> Unit get() = { requestCode() }

    override fun setupTopBar(layout: QMUITopBarLayout) {
        layout.addRightTextButton(R.string.FA0176, R.id.password_login_id)
            .setOnClickListener(TopBarClickListener(this, 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is shared with the other log-in pages, so the type is set back to
        // PHONE_LOGIN each time this view is made; isPhone and isValid read it.
        viewModel.updateLoginType(LoginType.PHONE_LOGIN)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // binding exists only after super.onCreateView has run.
        binding.icon = ContextCompat.getDrawable(App.instance, R.drawable.icon_email)
        binding.tvResetPwd.visibility = View.GONE
        return view
    }

    override fun createEpoxyController(): BaseEpoxyController = buildController(viewModel) { info ->
        add(LoginTitleRightItemBindingModel_().defaultId().title(getString(R.string.sms_login_title))
            .clickListener(LoginEpoxyCallback(this@PhoneMmsLoginFragment, 2)))
        add(LoginTitleItemBindingModel_().defaultId().showTitle(false).tip(getString(R.string.FA0175)))
        space {
            id("space32")
            space(AutoSizeUtils.dp2px(requireContext(), 32f))
        }
        add(LoginPhoneEditItemBindingModel_().phone().setItem(info)
            .setClickListener(PhoneEditClickListener(this@PhoneMmsLoginFragment, 0)))
        space {
            id("space24")
            space(AutoSizeUtils.dp2px(requireContext(), 24f))
        }
        add(LoginButtonItemBindingModel_().defaultId().text(getString(R.string.get_verify_code))
            .controller { it.onGetCode { requestCode() } })
    }

    /** Sends an SMS code to the phone once the agreement is ticked and the captcha passed. */
    fun requestCode() = withState(viewModel) { info ->
        if (info.phone.isEmpty()) return@withState
        hideKeyboard()
        // Without agreement nothing is sent, and the check box is highlighted instead.
        if (!info.agreed) {
            highlightView(binding.ivCheck)
            return@withState
        }
        setCaptcha { captcha ->
            scopeDialog(cancelable = false) {
                // await throws on a failed request, which skips the navigation below and lands in
                // catch.
                Post<Any>("yhe/user/verify/sms", block = BindPhoneMmsResultBlock(info, SMS_TYPE_LOGIN, captcha)).await()
                // Dropping any earlier "code" page first leaves only one code page after repeated
                // requests.
                stackNavigator?.clearGroup("code")
                // info is the snapshot read when requestCode started, not any later edits.
                stackNavigator?.start(CodeConfirmFragment.newInstance(info), "code")
            }.catch {
                // Cancellations, such as the scope ending, are not shown; other errors go to the
                // message handler.
                if (it !is CancellationException) ErrorHandlers.messageErrorHandler.onError(it)
            }
        }
    }
}
