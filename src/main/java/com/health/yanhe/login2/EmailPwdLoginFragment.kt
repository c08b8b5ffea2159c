/*
 * Builds the email-and-password login screen on the shared viewModel. onCreateView marks the state
 * as email login, then subscribes so each state refreshes the binding's info, icon and
 * reset-password visibility, and re-sets the icon whenever the navigator reports this fragment as
 * current. The Epoxy controller rebuilds the whole form from each LoginInfo, with the rows in a
 * fixed order. The last row depends on hasPassword(): an email-switch row when true, a
 * reset-password row when false. Row callbacks are small classes that receive this fragment, and
 * some also receive an integer or the current info.
 */
package com.health.yanhe.login2

import util.StringUtils
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.epoxy.models.LoginButtonItemBindingModel_ as LoginButtonModel_
import app.epoxy.models.LoginCodeCountdownItemBindingModel_ as LoginEmailSwitchModel_
import app.epoxy.models.LoginPasswordEditItemModel_
import app.epoxy.models.LoginResetPwdItemModel_
import app.epoxy.models.LoginTitleItemBindingModel_ as LoginTipModel_
import app.epoxy.models.LoginAccountEditItemBindingModel_ as LoginTypeSwitchModel_
import app.epoxy.models.LoginUserPrivateItemBindingModel_ as PasswordLoginLinkModel_
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import login.watcher.TopBarRightClickListener

/**
 * Email-and-password login screen. Its form is rebuilt by the Epoxy controller whenever
 * viewModel state changes.
 */
class EmailPwdLoginFragment : LoginBaseFragment() {

    /**
     * Instances are meant to come from factory.createInstance() rather than the bare constructor.
     */
    companion object{
        class Factory{
            fun createInstance():EmailPwdLoginFragment{
                return EmailPwdLoginFragment().apply {
                    val args = Bundle()
                    // An empty Bundle is attached, so arguments is non-null from creation.
                    arguments = args
                }
            }
        }
        val factory = Factory()
    }

    var textWatcher: TextWatcher? = null
    var passwordWatcher: TextWatcher? = null

    /**
     * The bar has no title text; setupTopBar adds a right-hand text button instead.
     */
    override val title: String
        get() = ""

    override fun setupTopBar(realTopBar: QMUITopBarLayout) {
        // The button's click is delegated to TopBarRightClickListener, which is given this
        // fragment and 1.
        realTopBar.addRightTextButton(R.string.FA0192,R.id.password_login_id).setOnClickListener(TopBarRightClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before the subscriptions below are registered, so the state they receive reports
        // EMAIL_LOGIN.
        viewModel.updateLoginType(LoginType.EMAIL_LOGIN)

        // Each emission also reassigns the phone icon, alongside the latest info.
        viewModel.onEach {
            binding.info = it
            binding.icon = ContextCompat.getDrawable(App.instance,R.drawable.icon_phone)
            // the reset-password entry is only shown for accounts without a password
            binding.tvResetPwd.visibility = if (it.hasPassword()) View.GONE else View.VISIBLE
        }
        // The observer is tied to viewLifecycleOwner, and it is never registered when
        // stackNavigator is null.
        stackNavigator?.observeCurrentFragment(viewLifecycleOwner){
             if (it is EmailPwdLoginFragment){
                binding.icon = ContextCompat.getDrawable(App.instance,R.drawable.icon_phone)
            }
        }
        // Creating the view itself is left to LoginBaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val hasThirdLogin: Boolean
        get() = true

    /**
     * Each read returns a new lambda, and every one of them calls requestLogin().
     */
    override val checkAction: () -> Unit
        get() = { viewModel.requestLogin() }

    override fun createEpoxyController(): BaseEpoxyController {
        // The lambda runs again on every state change, so each row reflects the current info.
        return  buildController(viewModel){ info ->
            add(
                PasswordLoginLinkModel_()
                    .defaultId()
                    .text(getString(R.string.FA0192))
                    .callback(LoginEpoxyCallback(this@EmailPwdLoginFragment,1))
            )
            // This tip row is always added, but it is built with visible(false).
            add(LoginTipModel_().defaultId().title(getString(R.string.FA0180)).visible(false).subtitle(getString(R.string.FA0175)))
            add(
                StringUtils.createSpaceModel("space32")
                    .space(AutoSizeUtils.dp2px(requireContext(), 32f))
            )

            add(LoginTypeSwitchModel_().type("phone").item(info).callback(FamilyAuthHost(this@EmailPwdLoginFragment,1)))
            add(
                StringUtils.createSpaceModel("space16")
                    .space(AutoSizeUtils.dp2px(requireContext(), 16f))
            )
            // Passing info.password back in lets a rebuilt row keep the password that was entered.
            add(
                LoginPasswordEditItemModel_()
                    .passwordId()
                    .item(info)
                    .password(info.password)
                    .callback(LoginFormEpoxyBinder(this@EmailPwdLoginFragment,2))
            )

            add(
                StringUtils.createSpaceModel("space24")
                    .space(AutoSizeUtils.dp2px(requireContext(), 24f))
            )
            // The click binder captures the info of this build, so a later state produces a new
            // binder.
            add(
                LoginButtonModel_()
                    .defaultId()
                    .text(getString(R.string.login))
                    .item(info)
                    .callback(EmailPwdLoginClickBinder(this@EmailPwdLoginFragment,info))
            )
            add(
                StringUtils.createSpaceModel("space32pwd")
                    .space(AutoSizeUtils.dp2px(requireContext(), 32f))
            )
            // This uses the same condition as the tvResetPwd visibility in onCreateView: with a
            // password, the email switch row is shown instead of the reset row.
            if (info.hasPassword())
                add(LoginEmailSwitchModel_().defaultId().item(info).callback(EmailSwitchCallback(this@EmailPwdLoginFragment,1)))
            else{
                add(
                    LoginResetPwdItemModel_().apply {
                        asResetPassword()
                        // The reset row's bound listener is built with this fragment and 0.
                        setBoundListener(ResetPasswordCallback(this@EmailPwdLoginFragment, 0))
                    }
                )
            }
        }
    }



}
