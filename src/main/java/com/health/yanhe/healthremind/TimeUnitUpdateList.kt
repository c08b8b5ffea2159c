/*
 * Reducer that ignores the old time-unit state and returns a new one holding this list.
 */
package com.health.yanhe.healthremind

import settings.RepeatItem
import settings.TimeUnitState

internal class TimeUnitUpdateList(val list: List<RepeatItem>) : (TimeUnitState) -> TimeUnitState {

    override fun invoke(state: TimeUnitState): TimeUnitState {
        return TimeUnitState(list)
    }
}
