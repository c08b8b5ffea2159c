/*
 * Holds one heart-rate sample or aggregate. Day entries show rate alone, other types show rateMin
 * or rateMin-rateMax when they differ, and the clamped getters limit values to 0..220 for
 * charting.
 */
package health

import com.health.yanhe.bloodpressure.vbean.HealthDataType

data class VHeartBean(
    var healthDataType: HealthDataType = HealthDataType.day,
    var id: Long = 0,
    var dayTimestamp: Long = 0,
    var index: Int = 0,
    var rate: Int = 0,
    var rateMax: Int = 0,
    var rateMin: Int = 0,
    var rateAvg: Int = 0,
    var isHold: Boolean = false
) {
    fun displayText() =
        when (healthDataType) {
            HealthDataType.day -> rate.toString()
            else -> if (rateMin == rateMax) {
                "$rateMin"
            } else {
                "$rateMin-$rateMax"
            }
        }

    fun clampedRate() = when {
        // Clamps without any offset, so 230 gives 220, -5 gives 0 and 75 stays 75.
        rate >= 220 -> 220
        rate <= 0 -> 0
        else -> rate
    }

    fun clampedRateMax() = when {
        rateMax >= 220 -> 220
        rateMax <= 0 -> 0
        else -> rateMax
    }

    fun clampedRateMin() = when {
        rateMin >= 220 -> 220
        rateMin <= 0 -> 0
        else -> rateMin
    }
}
