/*
 * Calls updateSelect on the activity's view model with index 0 when invoked.
 */
package com.health.yanhe.msg

class SelectTab0(private val activity: MsgConfigHelperActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.updateSelect(0)
    }

}
