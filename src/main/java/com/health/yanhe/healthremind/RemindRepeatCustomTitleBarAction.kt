/*
 * Turns the current selection into a result and closes the screen. The values of checked items are
 * summed into one mask, so mon (1) plus wed (4) gives 5. The mask is returned with the type under
 * result code 1000.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import remind.RepeatState

internal class RemindRepeatCustomTitleBarAction(private val activity: RemindRepeatActivity) :
    (RepeatState) -> Unit {
    override fun invoke(state: RepeatState) {
        val sendIntent = Intent()
        val repeat = state.list.filter { it.checked }.sumOf {
            it.value
        }
        sendIntent.putExtra("type", activity.type)
        sendIntent.putExtra("repeat", repeat)
        activity.setResult(
            1000, sendIntent
        )
        activity.finish()
    }
}
