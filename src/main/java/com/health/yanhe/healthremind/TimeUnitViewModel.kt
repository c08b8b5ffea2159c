/*
 * Holds the time format screen's list of choices; updateList passes TimeUnitUpdateList(list) to
 * setState as the reducer.
 */
package com.health.yanhe.healthremind

import com.airbnb.mvrx.MavericksViewModel
import settings.RepeatItem
import settings.TimeUnitState

/** The time format screen's choices. */
class TimeUnitViewModel(initialState: TimeUnitState) : MavericksViewModel<TimeUnitState>(initialState) {

    fun updateList(list: List<RepeatItem>) = setState(TimeUnitUpdateList(list))
}
