/*
 * Holds one breath-rate sample or aggregate and turns it into display text and chart-ready
 * offsets. Day entries show the single breath value, while other types show breathMin alone or
 * breathMin-breathMax when the two differ.
 */
package health

import com.health.yanhe.bloodpressure.vbean.HealthDataType

data class BreathBean(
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
            HealthDataType.day -> breath.toString()
            else -> if (breathMin == breathMax) {
                "$breathMin"
            } else {
                "$breathMin-$breathMax"
            }
        }

    fun clampedBreath() = when {
        // Shifts the 8..48 range down to 0..40. For example, breath 20 gives 12, breath 50 gives
        // 40 and breath 5 gives 0.
        breath >= 48 -> 40
        breath <= 8 -> 0
        else -> breath - 8
    }

    fun clampedBreathMax() = when {
        breathMax >= 48 -> 40
        breathMax <= 8 -> 0
        else -> breathMax - 8
    }

    fun clampedBreathMin() = when {
        breathMin >= 48 -> 40
        breathMin <= 8 -> 0
        else -> breathMin - 8
    }
}
