/*
 * Marks as checked only the row whose key matches the model's selected item, then posts those
 * copies to the view model.
 */
package com.health.yanhe.healthremind

import models.TimeFormatItemModel

class TimeFormatUpdateAction(
    private val model: TimeFormatItemModel,
    private val activity: SelectTimeFormatActivity,
) : () -> Unit {
    override fun invoke() {
        val list = model.list().map { it.copy(checked = model.selected().key == it.key) }
        activity.viewModel.updateList(list)
    }
}
