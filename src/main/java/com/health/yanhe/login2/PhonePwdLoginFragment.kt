/*
 * Screen for logging in with a phone number and password, built on LoginBaseFragment. When the
 * view is created, it sets the login type to phone and subscribes to the view model so that each
 * new LoginInfo is bound into the layout. The Epoxy controller rebuilds the form from the same
 * LoginInfo. Row clicks go to small handler objects that call back into this fragment. A
 * stack-navigator observer sets the phone login type again whenever this fragment becomes current.
 */
package com.health.yanhe.login2

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import util.StringUtils
import listeners.TopBarClickListener
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.LoginButtonItemBindingModel_ as LoginButtonItemModel_
import app.epoxy.models.LoginUserPrivateItemBindingModel_ as LoginFormItemModel_
import app.epoxy.models.LoginTitleRightItemBindingModel_ as LoginLinkItemModel_
import app.epoxy.models.LoginPasswordEditItemModel_
import app.epoxy.models.LoginPhoneEditItemBindingModel_
import app.epoxy.models.LoginResetPwdItemModel_
import app.epoxy.models.LoginTitleItemBindingModel_ as LoginTipItemModel_

class PhonePwdLoginFragment : LoginBaseFragment() {

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle.
         */
        fun newInstance(): PhonePwdLoginFragment {
            val args = Bundle()
            val fragment = PhonePwdLoginFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var phoneTextWatcher: TextWatcher? = null
    var passwordTextWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The login type is set before super builds the view, so the state seen by observers and
        // the controller starts as a phone login.
        viewModel.updateLoginType(LoginType.PHONE_LOGIN)
        // Runs for each LoginInfo emitted by the view model. It rebinds the whole info object and
        // sets the icon drawable again each time.
        viewModel.onEach { info ->
            binding.info = info
            binding.icon =
                ContextCompat.getDrawable(App.instance, R.drawable.icon_email)
            with(binding) {
                // The reset-password text is hidden in form-login mode, matching the controller
                // below, where the form item replaces the reset-password item.
                tvResetPwd.isVisible = !info.isFormLogin
            }
        }
        // The observer is tied to viewLifecycleOwner, so it stops when this view is destroyed. If
        // there is no stack navigator, nothing is observed.
        stackNavigator?.observeCurrentFragment(
            viewLifecycleOwner
        ) {
            if (it is PhonePwdLoginFragment) {
                // shown again (after a reset by phone, which sets its own type): log in by phone
                viewModel.updateLoginType(LoginType.PHONE_LOGIN)
                binding.icon =
                    ContextCompat.getDrawable(App.instance, R.drawable.icon_email)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val title: String
        get() = ""

    override val hasThirdLogin: Boolean
        get() = true

    /**
     * The check action bypasses the login button handler and goes straight to the view model's
     * login request.
     */
    override val checkAction: () -> Unit
        get() = {
            viewModel.requestLogin()
        }

    override fun setupTopBar(layout: QMUITopBarLayout) {
        // Adds a right-hand text button to the top bar. Its clicks are routed to a
        // TopBarClickListener bound to this fragment.
        layout.addRightTextButton(
            R.string.FA0179,
            R.id.password_login_id,
        ).setOnClickListener(
            TopBarClickListener(
                this,
                1
            )
        )
    }

    /**
     * Each build receives the current LoginInfo and adds models in display order, top to bottom.
     * Any layout change therefore means changing the order of these add calls.
     */
    override fun createEpoxyController(): BaseEpoxyController =
        buildController(viewModel
        ) { info ->
            add(LoginLinkItemModel_()
                .defaultId()
                .title(getString(R.string.FA0179))
                .clickListener(
                    LoginEpoxyCallback(
                        this@PhonePwdLoginFragment,
                        3
                    )
                ))
            // The tip row is always added, but it is marked not visible.
            add(LoginTipItemModel_()
                .defaultId()
                .text(getString(R.string.FA0178))
                .setVisible(false)
                .hint(getString(R.string.FA0175)))

            // Each spacer has its own string key. There are two 32dp spacers, so the second one
            // uses "space32pwd" to keep the keys distinct. Heights are converted from dp to pixels
            // with the current context.
            add(StringUtils.createSpaceModel(
                ("space32")
            ).apply {
                space(AutoSizeUtils.dp2px(requireContext(), 32f))
            })

            add(LoginPhoneEditItemBindingModel_()
                .phone()
                .setItem(info)
                .setClickListener(
                    PhoneEditClickListener(this@PhonePwdLoginFragment, 2)
                ))

            add(StringUtils.createSpaceModel(("space16")).apply {
                space(AutoSizeUtils.dp2px(requireContext(), 16f))
            })
            // The password text comes from the same LoginInfo, so a rebuild reflects the password
            // held in the view model.
            add(
                LoginPasswordEditItemModel_()
                    .passwordId()
                    .item(info)
                    .password(info.password)
                    .callback(
                        PasswordEditCallback(this@PhonePwdLoginFragment, 3)
                    )
            )

            add(StringUtils.createSpaceModel("space24").apply {
                space(AutoSizeUtils.dp2px(requireContext(), 24f))
            })
            // The click handler captures the info from this build, so a tap acts on the state that
            // was current when the list was last built.
            add(LoginButtonItemModel_()
                .defaultId()
                .text(getString(R.string.login))
                .item(info)
                .clickListener(PhonePwdLoginActionHandler(this@PhonePwdLoginFragment, info))
            )
            add(StringUtils.createSpaceModel("space32pwd").apply {
                space(AutoSizeUtils.dp2px(requireContext(), 32f))
            })

            // In form-login mode the footer is the form item; otherwise it is the reset-password
            // item, whose listener is attached when it is bound.
            if (info.isFormLogin) {
                add(
                    LoginFormItemModel_()
                        .defaultId()
                        .item(info)
                        .listener(
                            LoginFormEpoxyBinder(
                                this@PhonePwdLoginFragment,
                                3
                            )
                        )
                )
            } else {
                add(
                    LoginResetPwdItemModel_().apply {
                        asResetPassword()
                        setBoundListener(
                            LoginPwdEpoxyBinder(
                                this@PhonePwdLoginFragment,
                                2
                            )
                        )
                    })
            }
        }
}
