/*
 * Closing the tip writes false to both the stored flag and the view state.
 */
package com.health.yanhe.msg

internal class ClearMsgConfigTipAction(
    private val activity: MsgConfigHelperActivity
) :
    () -> Unit {
    override fun invoke() {
        MsgConfigHelper.setTipShown(false)
        activity.viewModel.updateMsgConfigTip(false)
    }
}
