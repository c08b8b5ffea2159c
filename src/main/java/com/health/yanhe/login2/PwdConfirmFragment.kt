package com.health.yanhe.login2

import ag.StatusBarUtils
import android.os.Bundle
import android.text.TextWatcher
import androidx.appcompat.app.w_2
import app.epoxy.models.dividerEpoxyModel
import app.epoxy.models.loginSetPasswordEditItem
import app.epoxy.models.loginSureEpoxyModel
import app.epoxy.models.loginTitleItem
import app.epoxy.models.space
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginWhiteBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import jm.launch
import jm.t1
import me.jessyan.autosize.utils.AutoSizeUtils
import nn.EventBus
import nn.Subscribe
import oj.TokenEvent
import org.greenrobot.eventbus.ThreadMode
import login.watcher.CodeItemCallbacks
import app.utils.ARouter

/**
 * Password-setting step of login: the user types a password twice, and the top-bar skip button
 * leaves through PwdConfirmBackClickListener.
 */
class PwdConfirmFragment : LoginWhiteBaseFragment() {
    private var loginInfo: LoginInfo? = null
    private var passwordWatcher: TextWatcher? = null
    private var confirmWatcher: TextWatcher? = null
    override fun onTopBarCreated(topbar: QMUITopBarLayout) {
        topbar.h(
            R.string.skip, R.id.login_set_pwd_skip
        ).setOnClickListener(PwdConfirmBackClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this)
        StatusBarUtils.attach(activity)
        // Null when there are no arguments or no "login_info" entry, in which case the view model
        // is not given any login info.
        loginInfo = arguments?.getParcelable("login_info")
        viewModel21.updateSetPwd()
        loginInfo?.let { viewModel21.updateLoginInfo(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        StatusBarUtils.detach(activity)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun navigateBack() {
        w_2.u(this@PwdConfirmFragment)
            .launch {
                t1 {
                    val currentUser = AppDatabase.userDao().getCurrentUser()
                    // A null user or null birth gives false, so only a stored empty birth opens
                    // the gender screen.
                    if (currentUser?.birth?.isEmpty() == true) {
                        ARouter.getInstance().build("/Splash/gender")
                            .withString("h5_target_router", sourceName)
                            .navigation()
                    }
                    // The activity finishes whether or not the gender screen was opened.
                    activity?.finish()
                }
            }
    }

    override fun createController(): BaseEpoxyController {
        return buildController(this@PwdConfirmFragment, viewModel21) { item ->
            loginTitleItem {
                // Required.
                id()
                showTitle(true)
                title(getString(R.string.password_setting))
                item(item)
                tip(getString(R.string.set_pwd_tip))
                clickListener(CodeItemCallbacks.noopCallback)
            }
            space {
                id("space32")
                // Epoxy ids must be unique within the controller, so each space gets its own key.
                height(AutoSizeUtils.dp2px(requireContext(), 32f))
            }
            loginSetPasswordEditItem {
                // Distinct ids keep the password and confirmation items from being treated as the
                // same model.
                id("password0")
                item(item)
                hint(getString(R.string.input_password))
                pwd(item.password)
                // The first field forwards to onFormEpoxyClick; the confirmation field below uses
                // onPwdEpoxyClick.
                clickListener { model, param: Int ->
                    viewModel21.onFormEpoxyClick(this, param)
                }
            }
            space {
                id("space24")
                // The id is only a key; the height is 16dp.
                height(AutoSizeUtils.dp2px(requireContext(), 16f))
            }
            loginSetPasswordEditItem {
                id("password1")
                item(item)
                hint(getString(R.string.password_confirm))
                pwd(item.confirmPassword)
                clickListener { model, param: Int ->
                    viewModel21.onPwdEpoxyClick(this, param)
                }
            }
            dividerEpoxyModel {
                id()
            }
            space {
                id("space8")
                height(AutoSizeUtils.dp2px(requireContext(), 8f))
            }
            loginSureEpoxyModel {
                // Required.
                id()
                buttonText(getString(R.string.sure))
                item(item)
                clickListener { model, _: Int ->
                    if (model != null) {
                        PwdConfirmSureClick(model, this@PwdConfirmFragment).invoke()
                    }
                }
            }
        }
    }

    override fun getTitle(): String {
        return ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refeshTokenEvent(event: TokenEvent?) {
    }

    companion object {
        /**
         * Stores loginInfo under the same "login_info" key that onCreate reads back; null is
         * allowed.
         */
        fun newInstance(loginInfo: LoginInfo?): PwdConfirmFragment {
            val args = Bundle()
            args.putParcelable("login_info", loginInfo)
            val fragment = PwdConfirmFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
