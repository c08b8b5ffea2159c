/*
 * Holds one sample or aggregate in breath-named fields. A held day entry shows the
 * health_default_value string instead of its number, other types show a min or min-max range, and
 * max and min are clamped to 0..100.
 */
package health

import app.AppContext
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R

data class VPressureBean(
    var healthDataType: HealthDataType = HealthDataType.day,
    var id: Long = 0,
    var dayTimestamp: Long = 0,
    var index: Int = 0,
    var breath: Int = 0,
    var breathMax: Int = 0,
    var breathMin: Int = 0,
    var breathAvg: Int = 0,
    var isHold: Boolean = false
) {
    fun displayText() =
        when (healthDataType) {
            // isHold only changes day entries, and the range text for other types ignores it.
            HealthDataType.day -> if (isHold) AppContext.context.getString(R.string.health_default_value) else breath.toString()
            else -> if (breathMin == breathMax) {
                "$breathMin"
            } else {
                "$breathMin-$breathMax"
            }
        }

    fun clampedBreathMax() = when {
        breathMax >= 100 -> 100
        breathMax <= 0 -> 0
        else -> breathMax
    }

    fun clampedBreathMin() = when {
        breathMin >= 100 -> 100
        breathMin <= 0 -> 0
        else -> breathMin
    }
}
