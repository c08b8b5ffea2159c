/*
 * Reducer that replaces the weather-unit state with a new one built from this list and ignores the
 * old state.
 */
package com.health.yanhe.healthremind

import settings.RepeatItem
import settings.WealtherUnitState

internal class WealtherUnitUpdateList(val list: List<RepeatItem>) : (WealtherUnitState) -> WealtherUnitState {

    override fun invoke(state: WealtherUnitState): WealtherUnitState {
        return WealtherUnitState(list)
    }
}
