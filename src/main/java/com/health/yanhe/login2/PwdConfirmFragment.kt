/*
 * Runs the password-setting screen that follows login. newInstance stores the LoginInfo under
 * "login_info", and onCreate reads it back, registers with EventBus and seeds the view model.
 * createController rebuilds an Epoxy list from the view model's item: a title, two password
 * fields, a divider and a confirm button, each wired to a callback object that holds this
 * fragment. onNextClick hands the confirm work to PwdConfirmSureClick. navigateBack leaves the
 * flow by finishing the activity, opening the gender screen first when the current user's birth is
 * empty.
 */
package com.health.yanhe.login2

import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import android.os.Bundle
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.epoxy.models.dividerEpoxyModel
import app.epoxy.models.loginSetPasswordEditItem
import app.epoxy.models.loginSureEpoxyModel
import app.epoxy.models.LoginButtonItemBindingModel_ as LoginSureEpoxyModel
import app.epoxy.models.loginTitleItem
import app.epoxy.models.space
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginWhiteBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.user.UserHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.TokenEvent
import org.greenrobot.eventbus.ThreadMode
import login.watcher.CodeItemCallbacks
import com.alibaba.android.arouter.launcher.ARouter

class PwdConfirmFragment : LoginWhiteBaseFragment() {
    /**
     * Null when newInstance was given null or the fragment has no arguments, and then the view
     * model keeps its own login info.
     */
    private var loginInfo: LoginInfo? = null
    var passwordWatcher: TextWatcher? = null
    var confirmPasswordWatcher: TextWatcher? = null
    override fun onTopBarCreated(topbar: QMUITopBarLayout) {
        topbar.addRightTextButton(
            R.string.skip, R.id.login_set_pwd_skip
        ).setOnClickListener(PwdConfirmBackClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a subscriber with no @Subscribe method, and refeshTokenEvent meets that
        // need. onDestroy undoes the registration.
        EventBus.getDefault().register(this)
        // Light mode is set for this screen and switched back to dark in onDestroy.
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        loginInfo = arguments?.getParcelable("login_info")
        // updateSetPwd runs before the login info is applied, and updateLoginInfo is skipped
        // entirely when the argument is absent.
        viewModel.updateSetPwd()
        loginInfo?.let { viewModel.updateLoginInfo(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        // The guard skips unregistering a subscriber that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun navigateBack() {
        // The work runs on lifecycleScope, so it is dropped if the fragment is destroyed first. A
        // null user or null birth makes the check false and skips the gender screen, but the
        // activity is still finished.
        this@PwdConfirmFragment.lifecycleScope
            .launch {
                withContext(Dispatchers.IO) {
                    val currentUser = UserHelper.currentUser
                    if (currentUser?.birth?.isEmpty() == true) {
                        ARouter.getInstance().build("/Splash/gender")
                            .withString("h5_target_router", sourceName)
                            .navigation()
                    }
                    activity?.finish()
                }
            }
    }

    override fun createController(): BaseEpoxyController {
        // Each rebuild reads the current item, and Epoxy matches models across rebuilds by id, so
        // the ids must stay unique and unchanged.
        return buildController(viewModel) { item ->
            loginTitleItem {
                // Required.
                id("title")
                showTitle(true)
                title(getString(R.string.password_setting))
                item(item)
                tip(getString(R.string.set_pwd_tip))
                clickListener(CodeItemCallbacks.noopCallback)
            }
            space {
                id("space32")
                // AutoSizeUtils converts dp to pixels for this device.
                height(AutoSizeUtils.dp2px(requireContext(), 32f))
            }
            loginSetPasswordEditItem {
                id("password0")
                item(item)
                hint(getString(R.string.input_password))
                // The field is re-seeded from the item on every rebuild, so the item's value is
                // what the user sees.
                pwd(item.password)
                // The first field forwards to LoginFormEpoxyBinder; the confirmation field below uses
                // LoginPwdEpoxyBinder.
                clickListener(LoginFormEpoxyBinder(this@PwdConfirmFragment, 4))
            }
            space {
                id("space24")
                height(AutoSizeUtils.dp2px(requireContext(), 16f))
            }
            loginSetPasswordEditItem {
                id("password1")
                item(item)
                hint(getString(R.string.password_confirm))
                pwd(item.confirmPassword)
                clickListener(LoginPwdEpoxyBinder(this@PwdConfirmFragment, 3))
            }
            dividerEpoxyModel {
                id("divider")
            }
            space {
                id("space8")
                height(AutoSizeUtils.dp2px(requireContext(), 8f))
            }
            loginSureEpoxyModel {
                // Required.
                id("sure")
                buttonText(getString(R.string.sure))
                item(item)
                // The button callback receives this fragment, which lets it reach onNextClick.
                clickListener(LoginEpoxyCallback(this@PwdConfirmFragment, 4))
            }
        }
    }

    override fun getTitle(): String {
        // An empty string leaves the top bar without a title.
        return ""
    }

    /** The sure button: checks the two passwords and sets the password. */
    fun onNextClick(model: LoginSureEpoxyModel) = PwdConfirmSureClick(model, this).invoke()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refeshTokenEvent(event: TokenEvent?) {
    }

    companion object {
        fun newInstance(loginInfo: LoginInfo?): PwdConfirmFragment {
            // A null loginInfo is stored as-is, and onCreate then reads back null.
            val args = Bundle()
            args.putParcelable("login_info", loginInfo)
            val fragment = PwdConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
