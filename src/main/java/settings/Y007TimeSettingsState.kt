package settings

import com.airbnb.mvrx.MavericksState

/** The watch settings the Y007 settings screens show: time format (0 12-hour, 1 24-hour), temperature unit and three switches. */
data class Y007TimeSettingsState(
    val timeFormat: Int = 0,
    val weatherUnit: Int = 0,
    val screenSwitch: Boolean = false,
    val hourMeasureSwitch: Boolean = false,
    val weatherSwitch: Boolean = false
) : MavericksState
