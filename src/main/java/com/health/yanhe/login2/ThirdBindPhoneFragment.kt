/*
 * Screen for binding a phone number to a third-party login account. newInstance packs the
 * third-party type, openId, nickname and avatar URL into the fragment arguments. onCreateView
 * copies these into the shared login view model and sets the PHONE_THIRD_BIND login type before
 * the base view is created. The Epoxy controller then renders the view-model state as a header, a
 * disabled title field, the phone editor, the action button, a bind tip and a switch-to-email row,
 * with fixed dp spacers between them.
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
import app.epoxy.models.headerLoginItem
import app.epoxy.models.inputLoginItem
import app.epoxy.models.loginActionItem
import app.epoxy.models.loginBindChangeItem
import app.epoxy.models.loginBindTipItem
import app.epoxy.models.loginPhoneEditItem
import app.epoxy.models.spaceItem

class ThirdBindPhoneFragment : LoginBaseFragment() {
    companion object {
        /**
         * The argument keys written here must match the keys read back in onCreateView, or the
         * values are lost and the defaults are used instead.
         */
        fun newInstance(
            thirdType: Int,
            openId: String,
            nickName: String,
            picUrl: String
        ): ThirdBindPhoneFragment {
            val args = Bundle()
            args.putInt("thirdType", thirdType)
            args.putString("openId", openId)
            args.putString("nickName", nickName)
            args.putString("picUrl", picUrl)
            val fragment = ThirdBindPhoneFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var textWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If an argument is missing, the type falls back to 4 and the strings fall back to empty,
        // so the view model never receives null.
        val thirdType = arguments?.getInt("thirdType") ?: 4
        val openId = arguments?.getString("openId") ?: ""
        val nickName = arguments?.getString("nickName") ?: ""
        val picUrl = arguments?.getString("picUrl") ?: ""
        // These updates run before super.onCreateView, so the login type, third-party info, avatar
        // and nickname are already in state when the base view is created.
        viewModel.updateLoginType(LoginType.PHONE_THIRD_BIND)
        viewModel.updateThirdInfo(thirdType, openId)
        viewModel.updateHeadPic(picUrl)
        viewModel.updateNickName(nickName)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val title: String
        get() = ""

    override val hasThirdLogin: Boolean
        get() = false


    override fun createEpoxyController(): BaseEpoxyController {
        // The block receives the view model's LoginInfo as info. That value is passed to the phone
        // editor, the action button and the email-switch listener.
        return buildController(viewModel) { info ->
            val item = this@ThirdBindPhoneFragment
            headerLoginItem {
                this@headerLoginItem.setHeader()
                this@headerLoginItem.setTitle("")
                id("header")
            }
            inputLoginItem {
                id("input")
                setHint(getString(R.string.bind_phone_number))
                // The input is disabled, so it only shows its title and hint and cannot take text.
                setEnabled(false)
                setTitle(getString(R.string.FA0175))
            }

            spaceItem {
                id("space32")
                // Each spacer height is converted from dp to pixels for the current context. Here
                // 32 dp is used, and later 24, 16 and 48 dp.
                height(AutoSizeUtils.dp2px(requireContext(), 32f))
            }
            loginPhoneEditItem {
                phone()
                setItem(info)
                setClickListener(PhoneEditClickListener(this@ThirdBindPhoneFragment, 4))
            }
            spaceItem {
                id("space24")
                height(AutoSizeUtils.dp2px(requireContext(), 24f))
            }
            loginActionItem {
                id("action")
                setText(getString(R.string.FA0129))
                setItem(info)
                setClickListener(LoginButtonClickListener(this@ThirdBindPhoneFragment, 3))
            }
            spaceItem {
                id("space16")
                height(AutoSizeUtils.dp2px(requireContext(), 16f))
            }
            loginBindTipItem {
                setBindTipKey()
                setTip(getString(R.string.FA0183))
            }
            spaceItem {
                id("space48")
                height(AutoSizeUtils.dp2px(requireContext(), 48f))
            }

            loginBindChangeItem {
                setBindAttribute()
                // EmailBindClickListener gets the captured fragment and the current info, and it
                // is attached through the visibility-state listener of this row.
                setBind(getString(R.string.bind_email))
                setOnVisibilityStateChangedListener(
                    EmailBindClickListener(
                        item,
                        info
                    )
                )
            }
        }
    }
}
