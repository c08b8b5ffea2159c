/*
 * Holds the weather unit screen's list of choices; updateList passes WealtherUnitUpdateList(list)
 * to setState as the reducer.
 */
package com.health.yanhe.healthremind

import com.airbnb.mvrx.MavericksViewModel
import settings.RepeatItem
import settings.WealtherUnitState

/** The weather unit screen's choices. */
class WealtherUnitViewModel(initialState: WealtherUnitState) : MavericksViewModel<WealtherUnitState>(initialState) {

    fun updateList(list: List<RepeatItem>) = setState(WealtherUnitUpdateList(list))
}
