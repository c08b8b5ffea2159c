/*
 * Clears the new-password field of SetPwdActivity through its ViewModel.
 */
package com.health.yanhe.mine

internal class SetPwdClearAction(private val activity: SetPwdActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.password.set("")
    }
}
