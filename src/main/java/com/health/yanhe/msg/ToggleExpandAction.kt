/*
 * Flips the model's current expanded value and stores the result in state. The next rebuild then
 * applies it through setExpanded.
 */
package com.health.yanhe.msg

import app.epoxy.models.MsgConfigDeviceOtherModel

internal class ToggleExpandAction(
    private val activity: MsgConfigHelperActivity,
    private val model: MsgConfigDeviceOtherModel,
) :
    () -> Unit {
    override fun invoke() {
        val isExpanded = !model.isExpanded
        activity.viewModel.updateExpand(isExpanded)
    }
}
