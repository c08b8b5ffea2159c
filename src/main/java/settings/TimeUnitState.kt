package settings

import com.airbnb.mvrx.MavericksState

/** The time formats of the time format screen. */
data class TimeUnitState(val list: List<RepeatItem> = emptyList()) : MavericksState
