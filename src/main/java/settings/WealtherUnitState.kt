package settings

import com.airbnb.mvrx.MavericksState

/** The temperature units of the weather unit screen. */
data class WealtherUnitState(val items: List<RepeatItem> = emptyList()) : MavericksState
