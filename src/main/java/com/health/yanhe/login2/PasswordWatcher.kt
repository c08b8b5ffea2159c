/*
 * Text watchers copy a password field into Login2ViewModel after every edit; only afterTextChanged
 * acts, and a null Editable is stored as an empty string.
 */
package com.health.yanhe.login2

import android.text.Editable
import android.text.TextWatcher
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.LoginWhiteBaseFragment

/** A password field: what is typed goes to the screen's state. */
class PasswordWatcher private constructor(private val update: (String) -> Unit) : TextWatcher {
    /**
     * Both public constructors reduce to the same update lambda, so one watcher serves either base
     * fragment type.
     */
    constructor(fragment: LoginBaseFragment) : this({ fragment.viewModel.updatePassword(it) })

    constructor(fragment: LoginWhiteBaseFragment) : this({ fragment.viewModel.updatePassword(it) })

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = update(s?.toString() ?: "")
}

/** The repeated password of the password screen. */
class ConfirmPasswordWatcher(private val fragment: PwdConfirmFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Writes confirmPassword, which isValid checks together with password on register and reset
     * screens.
     */
    override fun afterTextChanged(s: Editable?) = fragment.viewModel.updateConfirmPassword(s?.toString() ?: "")
}
