/*
 * Clears the new-password field of SetChangePwdActivity through its ViewModel.
 */
package com.health.yanhe.mine

internal class SetChangePwdClearAction(
    private val activity: SetChangePwdActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.password.set("")
    }
}
