/*
 * Shows an email-and-verification-code login screen as an Epoxy list built from the login view
 * model's state, and requests a code before opening the confirmation page. onCreateView sets the
 * login type and binds each emitted state to the layout. createEpoxyController rebuilds the list
 * models from the same state. Both the code button and onNextClick end in getEmailCode, which
 * reads the current state, posts the request behind a blocking dialog and then opens the confirm
 * page in the "code" group.
 */
package com.health.yanhe.login2

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.withState
import com.drake.net.NetConfig
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.net.SerializationConverter
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.util.concurrent.CancellationException
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.emailInputView
import app.epoxy.models.passwordLoginView
import app.epoxy.models.pwdInputView
import app.epoxy.models.space
import app.epoxy.models.titleTextView
import app.epoxy.models.verifyCodeView
import app.epoxy.models.LoginButtonItemBindingModel_
import app.epoxy.models.controller
import app.epoxy.models.loginInfo
import login.watcher.EmailCodeWatcher

class EmailCodeLoginFragment : LoginBaseFragment() {

    companion object Factory {
        fun newInstance() = EmailCodeLoginFragment().apply { arguments = Bundle() }
    }

    override val title: String get() = ""
    override val hasThirdLogin: Boolean get() = true

    /**
     * Kept so that every controller rebuild gives the email input the same watcher instead of a
     * new one each time.
     */
    private var textWatcher: TextWatcher? = null

    override val checkAction: () -> Unit get() = { viewModel.requestLogin() }

    override fun setupTopBar(layout: QMUITopBarLayout) {
        // This button always starts a new password page, unlike the header's switch, which goes
        // back when one is already on the stack.
        layout.addRightTextButton(R.string.FA0176, R.id.password_login_id)
            .setOnClickListener { stackNavigator?.start(EmailPwdLoginFragment.factory.createInstance(), "email") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel.updateLoginType(LoginType.EMAIL_REGISTER)
        // Each emitted state replaces the layout's info, and the agreement row is hidden whenever
        // showPassword is true.
        viewModel.onEach { state ->
            binding.info = state
            binding.icon = (ContextCompat.getDrawable(App.instance, R.drawable.icon_phone))
            binding.agreementLayout.visibility = if (state.showPassword) View.GONE else View.VISIBLE
        }
        stackNavigator?.observeCurrentFragment(viewLifecycleOwner) { fragment ->
            // Restore the icon when this page comes back to the top of the stack
            if (fragment is EmailCodeLoginFragment) {
                binding.icon = (ContextCompat.getDrawable(App.instance, R.drawable.icon_phone))
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The controller runs again for every state. It builds six models, or eight when
     * state.showPassword adds the spacer and password input at the end.
     */
    override fun createEpoxyController(): BaseEpoxyController = buildController(viewModel) { state ->
        passwordLoginView {
            id("header")
            content(getString(R.string.FA0176))
            clickListener { model ->
                model.onBack { activity?.finish() }
                model.onSwitch {
                    hideKeyboard()
                    // Go back if the password login page is already on the stack, else open it
                    val hasPwdFragment = parentFragmentManager.fragments.any { it is EmailPwdLoginFragment }
                    if (hasPwdFragment) goBack() else stackNavigator?.start(EmailPwdLoginFragment.factory.createInstance(), "email")
                }
            }
        }
        titleTextView {
            id("title")
            title(getString(R.string.FA0177))
            hideMargin(false)
            subtitle(getString(R.string.FA0175))
        }
        space {
            id("space32")
            space(AutoSizeUtils.dp2px(requireContext(), 32f))
        }
        emailInputView {
            id("email")
            loginInfo(state)
            controller { model ->
                model.onClear { viewModel.updateEmail("") }
                // The elvis operator creates the watcher on the first build and stores it, so
                // later builds reuse that instance.
                model.watcher(textWatcher ?: EmailCodeWatcher(this@EmailCodeLoginFragment).also { textWatcher = it })
            }
        }
        space {
            id("space24")
            space(AutoSizeUtils.dp2px(requireContext(), 24f))
        }
        verifyCodeView {
            id("code")
            title(getString(R.string.get_verify_code))
            loginInfo(state)
            controller { model ->
                model.onGetCode {
                    // The check reads the state bound at the last build. Taps do nothing while the
                    // email is invalid. With a valid email but no agreement, the checkbox is
                    // highlighted and no request is sent.
                    if (model.loginInfo().emailValid) {
                        hideKeyboard()
                        if (!model.loginInfo().agreed) {
                            highlightView(binding.ivCheck)
                        } else {
                            getEmailCode()
                        }
                    }
                }
            }
        }

        if (state.showPassword) {
            space {
                id("space32pwd")
                space(AutoSizeUtils.dp2px(requireContext(), 32f))
            }
            pwdInputView {
                id("password")
                loginInfo(state)
                controller { model ->
                    model.onFocus { hideKeyboard() }
                    model.onDone { viewModel.requestLogin() }
                }
            }
        }
    }

    /** The code button: the same as tapping "get code". */
    fun onNextClick(model: LoginButtonItemBindingModel_) = getEmailCode()

    /**
     * The state is read once, so the email that is posted and the info passed to
     * CodeConfirmFragment always match.
     */
    private fun getEmailCode() = withState(viewModel) { info ->
        scopeDialog(cancelable = false) {
            Post<Any>("yhe/user/email/code") {
                converter = SerializationConverter()
                json(mapOf("email" to info.email, "type" to "205"))
            }.await()
            // Navigation runs only after await returns without throwing. The group is cleared
            // under the same name the confirm page is then started in.
            stackNavigator?.clearGroup("code")
            stackNavigator?.start(CodeConfirmFragment.newInstance(info), "code")
        }.catch {
            // Cancellation, such as the scope ending when the screen goes away, is passed over
            // silently. Every other failure goes to the shared network error handler.
            if (it !is CancellationException) {
                NetConfig.errorHandler.onError(it)
            }
        }
    }
}
