/*
 * Calls updateSelect on the activity's view model with index 1 when invoked.
 */
package com.health.yanhe.msg

class SelectTab1(private val activity: MsgConfigHelperActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.updateSelect(1)
    }

}
