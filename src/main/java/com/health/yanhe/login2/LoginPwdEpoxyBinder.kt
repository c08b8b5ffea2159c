/*
 * Binds the next buttons, privacy item, reset-password link and confirm-password field of the
 * login screens to their fragments. Kind picks the fragment that owner is cast to and the binding
 * the holder must carry, so a mismatch fails with a ClassCastException when the item is bound. The
 * confirm-password branch uses the same remove, create, add and store watcher swap as the form
 * binder. Its watcher is kept in confirmPasswordWatcher, while the form binder keeps its watcher
 * for the same fragment in passwordWatcher, so each field's watcher is replaced on its own.
 */
package com.health.yanhe.login2

import android.app.Activity
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.LoginResetPwdItemBinding
import com.health.yanhenew.databinding.LoginSetPasswordEditItemBinding
import com.health.yanhenew.databinding.LoginUserPrivateItemBinding
import app.helper.NumberUtils
import app.epoxy.models.LoginButtonItemBindingModel_
import util.onClick
import watcher.PasswordEditorActions
import watcher.PasswordInput
import watcher.PasswordToggleListener

/**
 * Model-bound listener for the password and confirm items of the login
 * screens; [kind] selects which screen [owner] is.
 */
class LoginPwdEpoxyBinder(@JvmField val owner: Any, @JvmField val kind: Int) :
    OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>,
    PasswordInput.Listener {

    override fun onModelBound(
        model: DataBindingEpoxyModel,
        boundObject: DataBindingEpoxyModel.DataBindingHolder,
        position: Int
    ) {
        // Kinds 0 to 3 are fixed; every other value expects a ThirdBindEmailFragment with a button
        // item.
        when (kind) {
            0 -> {
                val fragment = owner as CodeConfirmFragment
                val buttonModel = model as LoginButtonItemBindingModel_
                // Here the whole item root takes the click, and the bound button model is passed
                // on to the fragment.
                boundObject.dataBinding.root.onClick { fragment.onNextClick(buttonModel) }
            }

            1 -> {
                val fragment = owner as EmailCodeLoginFragment
                val viewBinding = boundObject.dataBinding as LoginUserPrivateItemBinding
                LoginUserCase.bindPrivacyItem(
                    fragment.activity as Activity,
                    viewBinding,
                    { fragment.openUserAgreement() },
                    { fragment.openPrivacyPolicy() }
                )
            }

            2 -> {
                val fragment = owner as PhonePwdLoginFragment
                val viewBinding = boundObject.dataBinding as LoginResetPwdItemBinding
                // The click passes the reset item's binding itself, so the fragment gets this
                // item's views.
                viewBinding.tvResetPwd.onClick { fragment.onResetPwdClick(viewBinding) }
            }

            3 -> {
                val fragment = owner as PwdConfirmFragment
                val viewBinding = boundObject.dataBinding as LoginSetPasswordEditItemBinding
                // The filter and styling are applied before the watcher is attached, so the
                // watcher only sees edits the filter allows.
                NumberUtils.setNoSpaceFilter(viewBinding.etPassword)
                viewBinding.llPassword.setBackgroundResource(R.drawable.shape_login_pwd_bg_28)
                viewBinding.etPassword.setHintTextColor(
                    ContextCompat.getColor(boundObject.dataBinding.root.context, R.color.color_FF666666)
                )
                viewBinding.etPassword.imeOptions = EditorInfo.IME_ACTION_DONE
                // With IME_ACTION_DONE set, the keyboard's done key goes to the pwdConfirm
                // handler.
                viewBinding.etPassword.setOnEditorActionListener(PasswordEditorActions.pwdConfirm)
                viewBinding.cbShowPwd.setOnCheckedChangeListener(PasswordToggleListener(viewBinding, 1))
                // The previous confirm watcher is removed before the replacement is stored, so a
                // rebind never leaves two watchers on the field.
                viewBinding.etPassword.removeTextChangedListener(fragment.confirmPasswordWatcher)
                val watcher = ConfirmPasswordWatcher(fragment)
                viewBinding.etPassword.addTextChangedListener(watcher)
                fragment.confirmPasswordWatcher = watcher
            }

            else -> {
                val fragment = owner as ThirdBindEmailFragment
                val buttonModel = model as LoginButtonItemBindingModel_
                boundObject.dataBinding.root.onClick { fragment.onNextClick(buttonModel) }
            }
        }
    }
}
