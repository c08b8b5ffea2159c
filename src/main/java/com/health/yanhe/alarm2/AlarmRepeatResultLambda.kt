/*
 * Returns the chosen days to the caller as one bitmask, together with type, and closes the screen.
 */
package com.health.yanhe.alarm2

import android.content.Intent
import remind.RepeatState

class AlarmRepeatResultLambda(private val owner: AlarmRepeatActivity2) : Function1<RepeatState, Unit> {
    override fun invoke(state: RepeatState) {
        val intent = Intent()
        intent.putExtra("type", owner.type)
        // The values are distinct powers of two, so the sum works as an OR: Mon, Wed and Fri give
        // 1 + 4 + 16 = 21.
        intent.putExtra("repeat", state.items.filter { it.selected }.sumOf { it.value })
        owner.setResult(AlarmRepeatActivity2.CHOOSE_REPEAT_RIQI_REQUEST_RESULT, intent)
        owner.finish()
    }
}
