/*
 * Calls updateSelect on the activity's view model with index 2 when invoked.
 */
package com.health.yanhe.msg

class SelectTab2(private val activity: MsgConfigHelperActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel.updateSelect(2)
    }

}
