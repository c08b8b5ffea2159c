/*
 * Applies one tap on a repeat switch and pushes the resulting copied list into the activity's view
 * model. The "no" entry and the weekdays exclude each other: choosing "no" clears every weekday,
 * and changing a weekday clears "no".
 */
package com.health.yanhe.healthremind

import models.RepeatSwitchModel

internal class RemindRepeatToggleAction(
    private val model: RepeatSwitchModel,
    private val activity: RemindRepeatActivity
) : () -> Unit {
    override fun invoke() {
        if (model.item().key != "no") {
            val firstInList =
                model.list().find { it.key != "no" && it.checked }
            val endList =
                model.list().findLast { it.key != "no" && it.checked }
            // This is true only when the tapped item is both the first and last checked weekday,
            // meaning it is the only one. Returning then keeps the last weekday from being
            // cleared. For example, with only mon checked, tapping mon does nothing, while tapping
            // tue gives mon and tue.
            val isCheckStatusSame =
                (model.item().key == firstInList?.key && model.item().key == endList?.key)
            //自我选中
            if (model.item().checked && isCheckStatusSame) {
                return
            }
            //非自我选中
            val list = model.list().map { item ->
                if (item.key == model.item().key) {
                    item.copy(checked = !model.item().checked)
                } else if (item.key == "no") {
                    item.copy(checked = false)
                } else item.copy()
            }
            activity.viewModel.updateList(list)
        } else {
            //不重复已经选中就忽略
            if (model.item().checked) {
                return
            }
            // "no" was unchecked, so it becomes the only checked item.
            val list = model.list().map { item ->
                if (item.key == "no") {
                    item.copy(checked = true)
                } else item.copy(checked = false)
            }
            activity.viewModel.updateList(list)
        }
    }
}
