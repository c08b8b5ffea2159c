/*
 * Passes the tabId of the tab model bound at construction to the view model's selectTab when
 * invoked.
 */
package com.health.yanhe.msg

import app.epoxy.models.MsgConfigTabItemModel

class SelectTabFromModel(
    private val activity: MsgConfigHelperActivity,
    private val item: MsgConfigTabItemModel
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.selectTab(item.tabId)
    }

}
