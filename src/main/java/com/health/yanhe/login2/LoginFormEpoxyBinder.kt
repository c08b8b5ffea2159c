/*
 * Attaches input behavior to the Epoxy items of the login form screens: text watchers, done-key
 * handlers, show-password toggles and click handlers. It also reacts to keyboard insets on the
 * login home activity. For items, kind chooses the fragment that owner is cast to and the binding
 * expected; for insets, owner must be a LoginHomeActivity. The watcher branches share one swap
 * pattern. Each removes the watcher stored on the fragment, creates a new one tied to the
 * fragment, adds it and stores it back. Because of this, rebinding a recycled view leaves only one
 * watcher on the field.
 */
package com.health.yanhe.login2

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.ActivityLoginHomeBinding
import com.health.yanhenew.databinding.LoginAccountEditItemBinding
import com.health.yanhenew.databinding.LoginCodeItemBinding
import com.health.yanhenew.databinding.LoginPasswordEditItemBinding
import com.health.yanhenew.databinding.LoginSetPasswordEditItemBinding
import com.health.yanhenew.databinding.LoginUserPrivateItemBinding
import editor.DoneEditorAction
import app.helper.NumberUtils
import logging.Logger3 as Logger
import app.epoxy.models.LoginButtonItemBindingModel_
import util.onClick
import login.watcher.CodeConfirmWatcher as SmsCodeWatcher
import login.watcher.ThirdBindEmailWatcher as BindEmailWatcher
import watcher.PasswordToggleListener as PasswordCheckListener
import watcher.PasswordEditorActions
import watcher.PasswordToggleListener

/**
 * Model-bound listener for the login form items; [kind] selects which screen
 * [owner] is. Also tracks the keyboard on the login home screen to darken the
 * background mask while it is shown.
 */
class LoginFormEpoxyBinder(@JvmField val owner: Any, @JvmField val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    OnApplyWindowInsetsListener {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val fragment = owner as CodeConfirmFragment
                val viewBinding = boundObject.dataBinding as LoginCodeItemBinding
                // The old watcher must be removed before the new one replaces it in the fragment
                // field; if the order were reversed, the previous watcher would stay attached and
                // fire twice.
                viewBinding.etSmsCode.removeTextChangedListener(fragment.codeWatcher)
                val watcher = SmsCodeWatcher(fragment)
                viewBinding.etSmsCode.addTextChangedListener(watcher)
                fragment.codeWatcher = watcher
            }

            1 -> {
                val fragment = owner as EmailCodeLoginFragment
                val buttonModel = model as LoginButtonItemBindingModel_
                boundObject.dataBinding.root.onClick { fragment.onNextClick(buttonModel) }
            }

            2 -> {
                val fragment = owner as EmailPwdLoginFragment
                val viewBinding = boundObject.dataBinding as LoginPasswordEditItemBinding
                NumberUtils.setNoSpaceFilter(viewBinding.etPassword)
                viewBinding.etPassword.removeTextChangedListener(fragment.passwordWatcher)
                // Setting IME_ACTION_DONE makes the keyboard's action key report done, which the
                // emailPwd handler set next receives.
                viewBinding.etPassword.imeOptions = EditorInfo.IME_ACTION_DONE
                viewBinding.etPassword.setOnEditorActionListener(PasswordEditorActions.emailPwd)
                val watcher = PasswordWatcher(fragment)
                viewBinding.etPassword.addTextChangedListener(watcher)
                fragment.passwordWatcher = watcher
                // The toggle gets 0 here but 1 for the PwdConfirm items, so the same listener
                // class serves both layouts.
                viewBinding.cbShowPwd.setOnCheckedChangeListener(PasswordToggleListener(viewBinding, 0))
            }

            3 -> {
                val fragment = owner as PhonePwdLoginFragment
                val viewBinding = boundObject.dataBinding as LoginUserPrivateItemBinding
                LoginUserCase.bindPrivacyItem(
                    fragment.activity as Activity,
                    viewBinding,
                    { fragment.openUserAgreement() },
                    { fragment.openPrivacyPolicy() }
                )
            }

            4 -> {
                val fragment = owner as PwdConfirmFragment
                val viewBinding = boundObject.dataBinding as LoginSetPasswordEditItemBinding
                // The set-password item is restyled at bind time with this background and hint
                // color, so the shared layout looks different on this screen.
                viewBinding.llPassword.setBackgroundResource(R.drawable.shape_login_pwd_bg_28)
                viewBinding.etPassword.setHintTextColor(
                    ContextCompat.getColor(boundObject.dataBinding.root.context, R.color.color_FF666666)
                )
                NumberUtils.setNoSpaceFilter(viewBinding.etPassword)
                viewBinding.cbShowPwd.setOnCheckedChangeListener(PasswordCheckListener(viewBinding, 1))
                viewBinding.etPassword.removeTextChangedListener(fragment.passwordWatcher)
                val watcher = PasswordWatcher(fragment)
                viewBinding.etPassword.addTextChangedListener(watcher)
                fragment.passwordWatcher = watcher
            }

            else -> {
                // The else branch covers every kind outside 0 to 4. The etPhone field of the
                // account item is watched here by the bind-email watcher.
                val fragment = owner as ThirdBindEmailFragment
                val viewBinding = boundObject.dataBinding as LoginAccountEditItemBinding
                viewBinding.etPhone.removeTextChangedListener(fragment.emailWatcher)
                val watcher = BindEmailWatcher(fragment)
                viewBinding.etPhone.addTextChangedListener(watcher)
                fragment.emailWatcher = watcher
                // The delete icon clears through the fragment rather than editing the field
                // directly.
                viewBinding.ivDel.onClick { fragment.clearEmail() }
                viewBinding.etPhone.imeOptions = EditorInfo.IME_ACTION_DONE
                viewBinding.etPhone.setOnEditorActionListener(DoneEditorAction.instance)
            }
        }
    }

    /**
     * Keyboard presence is read from the IME bottom inset. For example, 0 means hidden and any
     * positive height, such as 800, means shown.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = owner as LoginHomeActivity
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        Logger.tag("devtestestsst").log("keyboard height: ${imeInsets.bottom}")
        // The activity's binding is cast to the login home binding to reach the mask view.
        val maskView = (activity.binding as ActivityLoginHomeBinding).vMask
        val colorRes = if (imeInsets.bottom > 0) R.color.video_mask_dark else R.color.video_mask
        maskView.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
        // The same bottom > 0 test drives both the mask color and the view model's keyboard flag,
        // so the two never disagree.
        activity.viewModel.setKeyboardShown(imeInsets.bottom > 0)
        // Returning CONSUMED stops the insets from being dispatched further to child views, so
        // they do not apply the keyboard or system-bar insets themselves.
        return WindowInsetsCompat.CONSUMED
    }
}
