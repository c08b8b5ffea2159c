/*
 * Builds the email-binding screen shown after a third-party login as an Epoxy list that is rebuilt
 * from viewModel state. The list holds a header, a title, the email form, the code item, a tip and
 * an item for switching to phone binding, separated by fixed spacers. newInstance stores the
 * third-party values in the fragment arguments, and onCreateView copies them into viewModel before
 * the view is created. Clicks go to small action classes such as SendEmailCodeAction, which read
 * viewModel state and navigate through this fragment.
 */
package com.health.yanhe.login2

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.health.yanhe.doctornew.R
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import me.jessyan.autosize.utils.AutoSizeUtils
import app.epoxy.models.loginBindChangeItem
import app.epoxy.models.loginBindTipItem
import app.epoxy.models.loginForm
import app.epoxy.models.loginHeader
import app.epoxy.models.loginPwd
import app.epoxy.models.loginTitle
import util.StringUtils

/**
 * Email-binding screen shown after a third-party login; the form reads its state from viewModel.
 */
class ThirdBindEmailFragment : LoginBaseFragment() {
    var emailWatcher: TextWatcher? = null

    /**
     * The lambda runs against viewModel, and item is the current state. It is handed to the form,
     * the code item and the phone-switch listener, so each build passes them the latest values.
     */
    override fun createEpoxyController(): BaseEpoxyController = buildController(viewModel
    ) { item ->

        loginHeader {
            id("loginHeader")
            title("")
            hideDivider()
        }

        loginTitle {
            id("loginTitle")
            title(getString(R.string.bind_email))
            showArrow(false)
            subtitle(getString(R.string.FA0175))
        }

        // Spacer heights are given in dp and converted to pixels for the current device, so 32f
        // becomes 32 dp on any screen density.
        add(StringUtils.createSpaceModel("space32").apply {
            space(AutoSizeUtils.dp2px(requireContext(), 32f))
        })

        loginForm {
            id("email")
            info(item)
            listener(LoginFormEpoxyBinder(this@ThirdBindEmailFragment, 5))
        }

        add(StringUtils.createSpaceModel("space24").apply {
            space(AutoSizeUtils.dp2px(requireContext(), 24f))
        })

        loginPwd {
            id("loginPwd")
            title(getString(R.string.FA0129))
            info(item)
            listener(
                LoginPwdEpoxyBinder(this@ThirdBindEmailFragment, 4)
            )
        }

        add(StringUtils.createSpaceModel("space16").apply {
            space(AutoSizeUtils.dp2px(requireContext(), 16f))
        })

        loginBindTipItem {
            setBindTipKey()
            setTip(getString(R.string.FA0185))
        }

        add(StringUtils.createSpaceModel("space48").apply {
            space(AutoSizeUtils.dp2px(requireContext(), 48f))
        })

        loginBindChangeItem {
            setBindAttribute()
            setBind(getString(R.string.bind_phone_number))
            // The listener captures item as it was when this model was built, so switching to
            // phone binding uses that state's third-party values.
            setOnVisibilityStateChangedListener(BindPhoneClickListener(this@ThirdBindEmailFragment, item))
        }
    }

    /**
     * Both overrides fix base-class values for this screen: an empty title, and hasThirdLogin set
     * to false.
     */
    override val title: String get() = ""

    override val hasThirdLogin: Boolean get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Missing arguments fall back to thirdType 4 and empty strings, so the updates below never
        // pass null.
        val thirdTp = arguments?.getInt("thirdType") ?: 4
        val openId = arguments?.getString("openId") ?: ""
        val nickName = arguments?.getString("nickName") ?: ""
        val headUrl = arguments?.getString("picUrl") ?: ""

        // Runs each time the view is created, so returning from the back stack re-applies these
        // arguments to viewModel.
        viewModel.updateLoginType(LoginType.EMAIL_THIRD_BIND)
        viewModel.updateThirdInfo(thirdTp, openId)
        viewModel.updateHeadPic(headUrl)
        viewModel.updateNickName(nickName)

        // The viewModel updates come before super.onCreateView, so the view is created after the
        // state already holds these values.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /** The get-code button: sends the code to the email to bind. */
    fun onNextClick(model: app.epoxy.models.LoginButtonItemBindingModel_) = SendEmailCodeAction(model, this).invoke()

    fun clearEmail() = ClearEmailAction(this).invoke()

    companion object {
        // The keys written here must match the ones read in onCreateView. The picture is stored
        // under "picUrl" and applied as the head picture.
        fun newInstance(type: Int, openId: String, nickName: String, picUrl: String):
                ThirdBindEmailFragment {
            val args = Bundle()
            val fragment = ThirdBindEmailFragment()
            args.putInt("thirdType", type)
            args.putString("openId", openId)
            args.putString("nickName", nickName)
            args.putString("picUrl", picUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
