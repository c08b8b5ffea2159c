/*
 * Holds the settings screen state. Each setter replaces one field with a copy through setState,
 * and subscribers such as the activity's onEach then receive the new state.
 */
package com.health.yanhe.healthremind

import com.airbnb.mvrx.MavericksViewModel
import settings.Y007TimeSettingsState

class Y007TimeSettingsViewModel(initialState: Y007TimeSettingsState) : MavericksViewModel<Y007TimeSettingsState>(initialState) {

    fun updateTimeFormat(format: Int) {
        setState { copy( timeFormat = format ) }
    }

    fun updateWeatherUnit(unit: Int) {
        setState { copy( weatherUnit = unit ) }
    }

    fun updateScreenSwitch(switch: Boolean) {
        setState { copy( screenSwitch = switch ) }
    }

    fun updateHourMeasureSwitch(switch: Boolean) {
        setState { copy( hourMeasureSwitch = switch ) }
    }

    fun updateWeatherSwitch(switch: Boolean) {
        setState { copy( weatherSwitch = switch ) }
    }
}
