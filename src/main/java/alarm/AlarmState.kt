package alarm

import com.health.yanhe.base2.device.YheConnectionState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Starts with an empty key, alarmList as Uninitialized, and DISCONNECTED until updated.
 */
data class AlarmState(
    val key: String = "",
    val alarmList: Async<List<AlarmViewHomeBean>> = Uninitialized,
    val connectState: YheConnectionState = YheConnectionState.DISCONNECTED
) : MavericksState
