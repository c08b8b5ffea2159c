package health

import com.health.yanhe.bloodpressure.vbean.HealthDataType

/**
 * Same fields as BreathBean, but with no display or clamping helpers.
 */
data class HeatBean(
    var healthDataType: HealthDataType = HealthDataType.day,
    var id: Long = 0,
    var dayTimestamp: Long = 0,
    var index: Int = 0,
    var breath: Int = 0,
    var breathMax: Int = 0,
    var breathMin: Int = 0,
    var breathAvg: Int = 0,
    var isHold: Boolean = false
)
