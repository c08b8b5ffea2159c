package alarm

import com.health.yanhe.base2.device.YheConnectionState
import s3.b_2
import s3.h0_2
import s3.h_2

/**
 * Starts with an empty key, alarmList as h0_2, and DISCONNECTED until updated.
 */
data class AlarmState(
    val key: String = "",
    val alarmList: b_2<List<AlarmViewHomeBean>> = h0_2,
    val connectState: YheConnectionState = YheConnectionState.DISCONNECTED
) : h_2
