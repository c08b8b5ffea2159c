/*
 * Epoxy bind listeners wire each log-in form row to its fragment. When a row is bound, they attach
 * text watchers, click handlers and editor actions that forward to the fragment's Login2ViewModel
 * or to action objects. Text watchers are kept on the fragment so that the next bind can remove
 * the old one before adding a new one, because a row can be bound many times. Each listener casts
 * the binding or model to the one row type it expects.
 */
package com.health.yanhe.login2

import android.view.View
import android.view.inputmethod.EditorInfo
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.health.yanhe.doctornew.R
import com.health.yanhenew.databinding.LoginAccountEditItemBinding
import com.health.yanhenew.databinding.LoginCodeCountdownItemBinding
import com.health.yanhenew.databinding.LoginPasswordEditItemBinding
import com.health.yanhenew.databinding.LoginPhoneEditItemBinding
import com.health.yanhenew.databinding.LoginResetPwdItemBinding
import login.watcher.EmailPwdWatcher
import login.watcher.PhoneMmsWatcher
import login.watcher.PhonePwdWatcher
import login.watcher.ThirdBindPhoneWatcher
import util.onClick
import watcher.PasswordToggleListener

private typealias RowListener = OnModelBoundListener<DataBindingEpoxyModel, DataBindingEpoxyModel.DataBindingHolder>

/**
 * The phone row: typing goes to the screen's state, the clear button empties it and the area code
 * opens the country picker. [kind]: 0 SMS log-in, 2 password log-in, 4 third-party bind.
 */
class PhoneEditClickListener(@JvmField val fragment: Any, @JvmField val kind: Int) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val views = holder.dataBinding as LoginPhoneEditItemBinding
        // kind picks the fragment cast and the watcher type: 0 is SMS log-in, 2 is password
        // log-in, and anything else is third-party bind. A kind that doesn't match the fragment's
        // real class throws ClassCastException.
        val watcher = when (kind) {
            // The old watcher is removed before the fragment's field is overwritten; otherwise
            // each rebind would leave one more watcher writing to the state.
            0 -> (fragment as PhoneMmsLoginFragment).run { PhoneMmsWatcher(this).also { w -> views.etPhone.removeTextChangedListener(textWatcher); textWatcher = w } }
            2 -> (fragment as PhonePwdLoginFragment).run { PhonePwdWatcher(this).also { w -> views.etPhone.removeTextChangedListener(phoneTextWatcher); phoneTextWatcher = w } }
            else -> (fragment as ThirdBindPhoneFragment).run { ThirdBindPhoneWatcher(this).also { w -> views.etPhone.removeTextChangedListener(textWatcher); textWatcher = w } }
        }
        views.etPhone.addTextChangedListener(watcher)
        val clear: () -> Unit
        val pick: () -> Unit
        // The clear and picker actions follow the fragment's real class, not kind; the SMS page
        // empties the phone through its view model directly.
        when (fragment) {
            is PhonePwdLoginFragment -> { clear = ClearPhoneAction(fragment); pick = OpenCountryPickerAction(fragment) }
            is ThirdBindPhoneFragment -> { clear = ClearPhoneAction(fragment); pick = OpenCountryPickerAction(fragment) }
            else -> (fragment as PhoneMmsLoginFragment).let { f -> clear = { f.viewModel.updatePhone("") }; pick = { f.openCountryPicker() } }
        }
        // Clicks run the lambdas chosen above, so both buttons act on the same fragment as the
        // watcher.
        views.ivDel.onClick { clear() }
        views.tvAreaCode.onClick { pick() }
    }
}

/** The password row of the phone log-in: typing, show/hide, and the keyboard's done key logs in. */
class PasswordEditCallback(@JvmField val fragment: PhonePwdLoginFragment, @JvmField val kind: Int) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val views = holder.dataBinding as LoginPasswordEditItemBinding
        // Removing the previous watcher first keeps one watcher per field across rebinds.
        views.etPassword.removeTextChangedListener(fragment.passwordTextWatcher)
        fragment.passwordTextWatcher = PasswordWatcher(fragment).also { views.etPassword.addTextChangedListener(it) }
        views.etPassword.imeOptions = EditorInfo.IME_ACTION_DONE
        // The action id and key event are ignored, so any editor action from this field hides the
        // keyboard and runs the log-in check; returning true consumes it.
        views.etPassword.setOnEditorActionListener { _, _, _ -> fragment.hideKeyboard(); CheckLoginAction(fragment).invoke(); true }
        views.cbShowPwd.setOnCheckedChangeListener(PasswordToggleListener(views, 0))
    }
}

/** The email row of the email log-in: typing and the clear button. */
class FamilyAuthHost(@JvmField val fragment: EmailPwdLoginFragment, @JvmField val kind: Int) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val views = holder.dataBinding as LoginAccountEditItemBinding
        // The account row's field is named etPhone but holds the email here.
        views.etPhone.removeTextChangedListener(fragment.textWatcher)
        fragment.textWatcher = EmailPwdWatcher(fragment).also { views.etPhone.addTextChangedListener(it) }
        views.ivDel.onClick { ClearEmailAction(fragment).invoke() }
    }
}

/** "Log in with an email code" under the email password form. */
class EmailSwitchCallback(@JvmField val fragment: EmailPwdLoginFragment, @JvmField val kind: Int) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val views = holder.dataBinding as LoginCodeCountdownItemBinding
        views.tvCodeRetry.setText(R.string.FA0192)
        views.tvCodeRetry.onClick { BackOrSwitchToEmailCodeAction(fragment).invoke() }
    }
}

/** "Forgot password" under the email password form. */
class ResetPasswordCallback(@JvmField val fragment: EmailPwdLoginFragment, @JvmField val kind: Int) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        val views = holder.dataBinding as LoginResetPwdItemBinding
        // The row's own views go to the popup action along with the fragment.
        views.tvResetPwd.onClick { ShowResetPwdPopupAction(fragment, views).invoke() }
    }
}

/** The bind button of the phone bind: passes the captcha, then sends the code. */
class LoginButtonClickListener(@JvmField val fragment: ThirdBindPhoneFragment, @JvmField val kind: Int) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // Throws ClassCastException if this listener is set on any other model type.
        val button = model as app.epoxy.models.LoginButtonItemBindingModel_
        holder.dataBinding.root.onClick { CaptchaVerifyAction(button, fragment).invoke() }
    }
}

/** "Bind an email instead" under the phone bind. */
class EmailBindClickListener(@JvmField val fragment: ThirdBindPhoneFragment, @JvmField val info: LoginInfo) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // info is the state captured when this listener was made, not the state at the time of the
        // click.
        holder.dataBinding.root.onClick { BindEmailAction(fragment, info).invoke() }
    }
}

/** "Bind a phone instead" under the email bind. */
class BindPhoneClickListener(@JvmField val fragment: ThirdBindEmailFragment, @JvmField val info: LoginInfo) : RowListener {
    override fun onModelBound(model: DataBindingEpoxyModel, holder: DataBindingEpoxyModel.DataBindingHolder, position: Int) {
        // As above, the captured info goes to BindPhoneAction.
        holder.dataBinding.root.onClick { BindPhoneAction(fragment, info).invoke() }
    }
}

