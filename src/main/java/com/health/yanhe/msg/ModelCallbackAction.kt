/*
 * When an item row is clicked, this runs the item's optional action with the activity; a null
 * action makes the click do nothing.
 */
package com.health.yanhe.msg

import app.epoxy.models.SettingItemModel2

internal class ModelCallbackAction(
    private val model: SettingItemModel2,
    private val activity: MsgConfigHelperActivity
) :
    () -> Unit {
    override fun invoke() {
        model.item.apply {
            action?.invoke(activity)
        }
    }
}
