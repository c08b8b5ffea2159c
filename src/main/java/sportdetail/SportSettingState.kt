package sportdetail

import com.airbnb.mvrx.MavericksState

/** State of the watch's exercise settings screen: its four exercise switches. */
data class SportSettingState(
    val startRemindSwitch: Boolean = false,
    val autoPauseSwitch: Boolean = false,
    val endRemindSwitch: Boolean = false,
    val keyPauseSwitch: Boolean = false,
) : MavericksState
