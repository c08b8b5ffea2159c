/*
 * The clear button replaces the URL for the row item's type with an empty string through the
 * ViewModel.
 */
package com.health.yanhe.msg

import app.epoxy.models.SettingItemModel2

internal class UpdateSingleUrlAction(
    private val activity: MsgConfigHelperActivity,
    private val model: SettingItemModel2
) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.updateSingleUrl(model.item.type, "")
    }
}
